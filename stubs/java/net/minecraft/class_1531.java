// Stand-in for Minecraft 1.20.1's ArmorStandEntity.
package net.minecraft;

public class class_1531 extends class_1309 {
    public class_1531(class_1937 world, double x, double y, double z) {
        // Each armor stand gets its own new type object, not Minecraft's shared constant.
        super(new class_1299<>("armor_stand", 1.975f), world);
        method_23327(x, y, z);
    }
}
