// Stand-in for YACL 3's OptionImpl.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

class OptionImpl<T> implements Option<T> {
    private final class_2561 name;
    private final OptionDescription description;
    private final T defaultValue;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private final Controller<T> controller;
    private T pendingValue;

    OptionImpl(class_2561 name, OptionDescription description, T defaultValue, Supplier<T> getter, Consumer<T> setter,
               Function<Option<T>, ControllerBuilder<T>> controller) {
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.getter = getter;
        this.setter = setter;
        this.pendingValue = getter.get();
        // A missing controller gives null here, whereas YACL's builder throws.
        this.controller = controller == null ? null : controller.apply(this).build();
    }

    @Override public class_2561 name() { return name; }
    @Override public OptionDescription description() { return description; }
    @Override public Controller<T> controller() { return controller; }
    @Override public T pendingValue() { return pendingValue; }
    @Override public void requestSet(T value) { pendingValue = value; }
    @Override public boolean changed() { return !Objects.equals(getter.get(), pendingValue); }
    @Override public void applyValue() { setter.accept(pendingValue); }
}
