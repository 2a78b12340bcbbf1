// Stand-in for Minecraft 1.20.1's FireworkRocketEntity.
package net.minecraft;

public class class_1671 extends class_1297 {
    private final class_1799 stack;

    public class_1671(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(new class_1299<>("firework_rocket", 0.25f), world);
        // The stack is only stored; Minecraft also reads its flight duration to set the rocket's
        // lifetime.
        this.stack = stack;
        method_23327(x, y, z);
    }
}
