// Stand-in for Minecraft 1.20.1's ButtonWidget: position, size, message and press action.
package net.minecraft;

/**
 * Keeps a button's position, width, message and press action; unlike Minecraft's ButtonWidget, it
 * drops the height and narration supplier it is given and draws nothing.
 */
public class class_4185 implements class_364 {
    protected static final class_7841 field_40754 = supplier -> supplier.get();

    private final int x;
    private final int y;
    private final int width;
    private final class_2561 message;
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.message = message;
        this.onPress = onPress;
    }

    /** Host: a plain button, as the vanilla screens build theirs. */
    public static class_4185 create(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        return new class_4185(x, y, width, height, message, onPress, field_40754);
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public class_2561 method_25369() {
        return message;
    }

    /** A click on the button. */
    public void method_25306() {
        onPress.onPress(this);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
        class_2561 createNarrationMessage(java.util.function.Supplier<class_2561> textSupplier);
    }
}
