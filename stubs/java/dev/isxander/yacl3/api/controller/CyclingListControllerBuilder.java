// Stand-in for YACL 3's CyclingListControllerBuilder: a button that cycles through a list of values, each shown by the formatter.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2561;

public final class CyclingListControllerBuilder<T> implements ControllerBuilder<T> {
    private final Option<T> option;
    private final List<T> values = new ArrayList<>();
    private Function<T, class_2561> formatter = value -> class_2561.method_43470(String.valueOf(value));

    private CyclingListControllerBuilder(Option<T> option) {
        this.option = option;
    }

    public static <T> CyclingListControllerBuilder<T> create(Option<T> option) {
        return new CyclingListControllerBuilder<>(option);
    }

    public CyclingListControllerBuilder<T> values(Iterable<? extends T> values) {
        values.forEach(this.values::add);
        return this;
    }

    public CyclingListControllerBuilder<T> formatValue(Function<T, class_2561> formatter) {
        this.formatter = formatter;
        return this;
    }

    @Override
    public Controller<T> build() {
        return new Cycling<>(option, List.copyOf(values), formatter);
    }

    public record Cycling<T>(Option<T> option, List<T> values, Function<T, class_2561> formatter) implements Controller<T> {
        @Override
        public class_2561 formatValue() {
            return formatter.apply(option.pendingValue());
        }

        /** A click: the next value, wrapping around. */
        public void cycle() {
            option.requestSet(values.get((values.indexOf(option.pendingValue()) + 1) % values.size()));
        }
    }
}
