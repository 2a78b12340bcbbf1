// Stand-in for YACL 3's Controller: shows an option's pending value.
package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

@FunctionalInterface
public interface Controller<T> {
    class_2561 formatValue();
}
