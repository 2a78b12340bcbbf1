// Stand-in for Minecraft 1.20.1's Items: each constant is a distinct item named by its field.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8743 = new class_1792("field_8743");
    public static final class_1792 field_8523 = new class_1792("field_8523");
    public static final class_1792 field_8396 = new class_1792("field_8396");
    public static final class_1792 field_8660 = new class_1792("field_8660");
    public static final class_1792 field_8639 = new class_1792("field_8639");
}
