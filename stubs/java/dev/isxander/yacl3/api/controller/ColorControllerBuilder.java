// Stand-in for YACL 3's ColorControllerBuilder: a colour shown as #RRGGBB.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;

import java.awt.Color;

import net.minecraft.class_2561;

public final class ColorControllerBuilder implements ControllerBuilder<Color> {
    private final Option<Color> option;

    private ColorControllerBuilder(Option<Color> option) {
        this.option = option;
    }

    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder(option);
    }

    @Override
    public Controller<Color> build() {
        return () -> class_2561.method_43470(String.format("#%06X", option.pendingValue().getRGB() & 0xFFFFFF));
    }
}
