// Stand-in for YACL 3's ConfigCategory: a named tab of options with a tooltip.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public record ConfigCategory(class_2561 name, class_2561 tooltip, List<Option<?>> options) {

    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private class_2561 name;
        private class_2561 tooltip;
        private final List<Option<?>> options = new ArrayList<>();

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder tooltip(class_2561 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Builder option(Option<?> option) {
            options.add(option);
            return this;
        }

        public ConfigCategory build() {
            // A missing name is not rejected here, unlike YACL, whose builder throws.
            return new ConfigCategory(name, tooltip, List.copyOf(options));
        }
    }
}
