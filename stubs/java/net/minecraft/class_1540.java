// Stand-in for Minecraft 1.20.1's FallingBlockEntity.
package net.minecraft;

public class class_1540 extends class_1297 {
    private final class_2680 state;

    private class_1540(class_1937 world, double x, double y, double z, class_2680 state) {
        super(new class_1299<>("falling_block", 0.98f), world);
        this.state = state;
        method_23327(x, y, z);
    }

    /** Spawns a falling block of the given state at the block position into the world, clearing that block to air as Minecraft does for a block without fluid. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(world, pos.x() + 0.5, pos.y(), pos.z() + 0.5, state);
        world.method_8501(pos, class_2246.field_10124.method_9564());
        world.add(entity);
        return entity;
    }
}
