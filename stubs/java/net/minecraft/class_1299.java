// Stand-in for Minecraft 1.20.1's EntityType: each type names its entity and gives its height.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1428> field_6132 = new class_1299<>("chicken", 0.7f);
    public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt", 0f);
    public static final class_1299<class_1577> field_6118 = new class_1299<>("guardian", 0.85f);
    public static final class_1299<class_1593> field_6078 = new class_1299<>("phantom", 0.5f);
    public static final class_1299<class_1634> field_6059 = new class_1299<>("vex", 0.8f);
    public static final class_1299<class_1687> field_6130 = new class_1299<>("wither_skull", 0.3125f);

    private final String name;
    /**
     * Only a height is kept here; Minecraft's entity types also carry a width and many other
     * properties.
     */
    final float height;

    class_1299(String name, float height) {
        this.name = name;
        this.height = height;
    }

    @Override
    public String toString() {
        return name;
    }
}
