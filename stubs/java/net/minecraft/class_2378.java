// Stand-in for Minecraft 1.20.1's Registry: values by identifier, made on first look-up.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {
    private final Map<class_2960, T> values = new HashMap<>();
    private final Function<class_2960, T> factory;

    class_2378(Function<class_2960, T> factory) {
        this.factory = factory;
    }

    public T method_10223(class_2960 id) {
        // Creates unknown ids, which Minecraft never does.
        return values.computeIfAbsent(id, factory);
    }
}
