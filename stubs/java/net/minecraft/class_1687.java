// Stand-in for Minecraft 1.20.1's WitherSkullEntity.
package net.minecraft;

public class class_1687 extends class_1297 {
    private boolean charged;

    public class_1687(class_1299<? extends class_1687> type, class_1937 world) {
        super(type, world);
    }

    public void method_7502(boolean charged) {
        // Only stored, with none of the client sync Minecraft does through tracked data.
        this.charged = charged;
    }
}
