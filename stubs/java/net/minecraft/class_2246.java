// Stand-in for Minecraft 1.20.1's Blocks: the blocks the mod names, from the block registry (air and water for the host).
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = get("air");
    public static final class_2248 field_10382 = get("water");
    public static final class_2248 field_10535 = get("anvil");
    public static final class_2248 field_10056 = get("stone_bricks");
    public static final class_2248 field_10092 = get("magma_block");
    public static final class_2248 field_10384 = get("ice");
    public static final class_2248 field_10540 = get("obsidian");
    public static final class_2248 field_10416 = get("cracked_stone_bricks");
    public static final class_2248 field_10255 = get("gravel");

    private static class_2248 get(String path) {
        return class_7923.field_41175.method_10223(new class_2960("minecraft", path));
    }
}
