// Stand-in for YACL 3's ButtonOption: a named button whose press runs its action with the screen.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.function.BiConsumer;

import net.minecraft.class_2561;

public interface ButtonOption extends Option<BiConsumer<YACLScreen, ButtonOption>> {
    class_2561 text();

    default BiConsumer<YACLScreen, ButtonOption> action() {
        return pendingValue();
    }

    static Builder createBuilder() {
        return new Builder();
    }

    final class Builder {
        private class_2561 name;
        private OptionDescription description;
        private class_2561 text;
        private BiConsumer<YACLScreen, ButtonOption> action;

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder description(OptionDescription description) {
            this.description = description;
            return this;
        }

        public Builder text(class_2561 text) {
            this.text = text;
            return this;
        }

        public Builder action(BiConsumer<YACLScreen, ButtonOption> action) {
            this.action = action;
            return this;
        }

        public ButtonOption build() {
            class Impl extends OptionImpl<BiConsumer<YACLScreen, ButtonOption>> implements ButtonOption {
                Impl() {
                    // controller() is null for buttons in this stub, while YACL gives a button an
                    // action controller, and a missing name or action is not rejected here as
                    // YACL's builder does.
                    super(name, description, action, () -> action, value -> {}, null);
                }

                @Override
                public class_2561 text() {
                    return text;
                }
            }
            return new Impl();
        }
    }
}
