// Stand-in for Minecraft 1.20.1's ParticleTypes: each constant is a distinct type named by its field.
package net.minecraft;

/**
 * Each type here is named by its field name rather than Minecraft's registry id, so its toString,
 * and so every recorded particle that prints it, shows that field name.
 */
public class class_2398 {
    public static final class_2400 field_11201 = new class_2400("field_11201");
    public static final class_2400 field_11202 = new class_2400("field_11202");
    public static final class_2400 field_11203 = new class_2400("field_11203");
    public static final class_2400 field_11204 = new class_2400("field_11204");
    public static final class_2400 field_11205 = new class_2400("field_11205");
    public static final class_2400 field_11207 = new class_2400("field_11207");
    public static final class_2400 field_11209 = new class_2400("field_11209");
    public static final class_2400 field_11211 = new class_2400("field_11211");
    public static final class_2400 field_11214 = new class_2400("field_11214");
    public static final class_2400 field_11215 = new class_2400("field_11215");
    public static final class_2400 field_11216 = new class_2400("field_11216");
    public static final class_2396<class_2388> field_11217 = new class_2396<>("field_11217");
    public static final class_2396<class_2392> field_11218 = new class_2396<>("field_11218");
    public static final class_2400 field_11220 = new class_2400("field_11220");
    public static final class_2400 field_11221 = new class_2400("field_11221");
    public static final class_2400 field_11223 = new class_2400("field_11223");
    public static final class_2400 field_11224 = new class_2400("field_11224");
    public static final class_2400 field_11229 = new class_2400("field_11229");
    public static final class_2400 field_11233 = new class_2400("field_11233");
    public static final class_2400 field_11236 = new class_2400("field_11236");
    public static final class_2400 field_11237 = new class_2400("field_11237");
    public static final class_2400 field_11238 = new class_2400("field_11238");
    public static final class_2400 field_11239 = new class_2400("field_11239");
    public static final class_2400 field_11240 = new class_2400("field_11240");
    public static final class_2400 field_11241 = new class_2400("field_11241");
    public static final class_2400 field_11246 = new class_2400("field_11246");
    public static final class_2400 field_11247 = new class_2400("field_11247");
    public static final class_2400 field_11251 = new class_2400("field_11251");
    public static final class_2400 field_17909 = new class_2400("field_17909");
    public static final class_2400 field_20534 = new class_2400("field_20534");
    public static final class_2400 field_22246 = new class_2400("field_22246");
    public static final class_2400 field_22247 = new class_2400("field_22247");
    public static final class_2400 field_22248 = new class_2400("field_22248");
    public static final class_2400 field_23114 = new class_2400("field_23114");
    public static final class_2400 field_23190 = new class_2400("field_23190");
    public static final class_2400 field_23956 = new class_2400("field_23956");
    public static final class_2400 field_28013 = new class_2400("field_28013");
    public static final class_2400 field_28478 = new class_2400("field_28478");
    public static final class_2400 field_28479 = new class_2400("field_28479");
    public static final class_2400 field_28803 = new class_2400("field_28803");
    public static final class_2400 field_29644 = new class_2400("field_29644");
    public static final class_2400 field_29645 = new class_2400("field_29645");
    public static final class_2400 field_38908 = new class_2400("field_38908");
    public static final class_2400 field_43379 = new class_2400("field_43379");
}
