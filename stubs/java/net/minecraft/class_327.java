// Stand-in for Minecraft 1.20.1's TextRenderer: a fixed-width font, 6 pixels a character and 9 high.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
