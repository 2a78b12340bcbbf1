// Stand-in for Minecraft 1.20.1's BlockPos (util.math.BlockPos).
package net.minecraft;

public record class_2338(int x, int y, int z) {

    public static class_2338 method_49638(class_243 pos) {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }

    @Override
    public String toString() {
        // Prints (x, y, z), unlike Minecraft's BlockPos{x=…, y=…, z=…} form.
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
