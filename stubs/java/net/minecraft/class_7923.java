// Stand-in for Minecraft 1.20.1's Registries: the block registry, which has every block id.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(id -> new class_2248(id,
            id.path().equals("water") ? new class_3610(class_3486.field_15517) : new class_3610(null)));
}
