package com.fendevex.effect.ui;

import net.minecraft.class_2561;
import net.minecraft.class_4185;

/**
 * The "Castle Effect Settings" button that {@link com.fendevex.effect.mixin.OptionsScreenMixin}
 * places on the options screen; pressing it runs {@code onPress}.
 */
public class PlayerHeadButtonWidget extends class_4185 {

    public PlayerHeadButtonWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        // Position and size are taken exactly as the caller computes them.
        super(x, y, width, height, message, onPress, field_40754);
    }
}
