// Stand-in for Minecraft 1.20.1's NbtCompound: named values.
package net.minecraft;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10567(String key, byte value) {
        values.put(key, value);
    }

    public void method_10539(String key, int[] value) {
        values.put(key, value.clone());
    }

    public void method_10566(String key, class_2520 value) {
        values.put(key, value);
    }

    @Override
    public String toString() {
        // Plain form: a byte prints as 1, not SNBT's 1b, and an int array as [1, 2], not [I;1,2].
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof int[] a ? Arrays.toString(a) : v));
        return sb.append('}').toString();
    }
}
