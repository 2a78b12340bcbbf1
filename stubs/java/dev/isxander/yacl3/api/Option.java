// Stand-in for YACL 3's Option: a named value bound to a getter and setter, edited through a pending value until saved.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

public interface Option<T> {
    class_2561 name();

    OptionDescription description();

    Controller<T> controller();

    T pendingValue();

    /** The user's edit; it is applied when the screen saves. */
    void requestSet(T value);

    boolean changed();

    void applyValue();

    static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    final class Builder<T> {
        private class_2561 name;
        private OptionDescription description;
        private T defaultValue;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            this.description = description;
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        /**
         * No name or controller check here, unlike YACL, whose builder throws for either; a
         * missing controller just leaves controller() null.
         */
        public Option<T> build() {
            return new OptionImpl<>(name, description, defaultValue, getter, setter, controller);
        }
    }
}
