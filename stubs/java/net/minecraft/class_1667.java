// Stand-in for Minecraft 1.20.1's ArrowEntity.
package net.minecraft;

public class class_1667 extends class_1297 {
    /**
     * Each arrow gets its own new type object, not Minecraft's shared arrow type.
     */
    public class_1667(class_1937 world, double x, double y, double z) {
        super(new class_1299<>("arrow", 0.5f), world);
        method_23327(x, y, z);
    }
}
