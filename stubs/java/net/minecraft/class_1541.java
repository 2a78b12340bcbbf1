// Stand-in for Minecraft 1.20.1's TntEntity.
package net.minecraft;

public class class_1541 extends class_1297 {
    private int fuse = 80;

    /**
     * The igniter is ignored here; Minecraft keeps it as the entity that caused the explosion.
     */
    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        super(new class_1299<>("tnt", 0.98f), world);
        method_23327(x, y, z);
    }

    public void method_6967(int fuse) {
        this.fuse = fuse;
    }
}
