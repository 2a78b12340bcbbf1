// Stand-in for Minecraft 1.20.1's EvokerFangsEntity.
package net.minecraft;

public class class_1669 extends class_1297 {
    /**
     * Yaw, warmup and owner are ignored here, while Minecraft stores all three.
     */
    public class_1669(class_1937 world, double x, double y, double z, float yaw, int warmup, class_1309 owner) {
        super(new class_1299<>("evoker_fangs", 0.8f), world);
        method_23327(x, y, z);
    }
}
