// Stand-in for Minecraft 1.20.1's ExperienceOrbEntity.
package net.minecraft;

public class class_1303 extends class_1297 {
    private final int amount;

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        // Each orb gets its own new type object, not Minecraft's shared experience orb type.
        super(new class_1299<>("experience_orb", 0.5f), world);
        this.amount = amount;
        method_23327(x, y, z);
    }
}
