// Stand-in for Minecraft 1.20.1's KeyBinding: the host presses keys, and wasPressed() is true once for each press.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    /** Host: a press of the key with this GLFW code, counted on every binding bound to it. */
    public static void method_1420(int code) {
        // Minecraft counts a press on only one binding per key.
        ALL.stream().filter(b -> b.code == code).forEach(b -> b.timesPressed++);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public String method_1431() {
        return translationKey;
    }

    public String method_1423() {
        return category;
    }
}
