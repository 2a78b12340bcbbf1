package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

import org.joml.Vector3f;

/**
 * "Digital Dissolve" / "Matrix Rain" kill effect.
 *
 * <p>The entity is simulated as a grid of cyan/green/white "digital"
 * pixels that drift upward column by column. After the dissolve a
 * brief static burst flares.</p>
 *
 * <p>Each column starts two ticks after the previous one, with a small
 * random jitter per pixel, giving the appearance of a sideways
 * disintegration wave.</p>
 */
public final class DigitalDissolveEffect implements KillEffect {
    /**
     * These three dust options are reused by every pixel spawn rather than built per particle.
     */
    private static final class_2390 PIXEL_CYAN =
            new class_2390(new Vector3f(0.0f, 0.9f, 0.8f), 1.2f);
    private static final class_2390 PIXEL_GREEN =
            new class_2390(new Vector3f(0.0f, 1.0f, 0.3f), 0.9f);
    private static final class_2390 PIXEL_WHITE =
            new class_2390(new Vector3f(0.9f, 1.0f, 0.9f), 0.6f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // The grid and the static burst are measured from this point, 0.5 above position.
        class_243 pos = position.method_1031(0, 0.5, 0);
        EffectUtil.playSound(class_3417.field_18311.comp_349(), 0.8f, 2.0f);

        // Grid of pixels making up the "entity"
        int cols = 6;            // horizontal columns of pixels
        int rows = 8;            // vertical rows of the "entity"

        for (int col = 0; col < cols; col++) {
            for (int row = 0; row < rows; row++) {
                // Columns step 0.18 along world X only. The grid keeps that orientation whatever
                // the view direction.
                double ox = (col - cols / 2.0) * 0.18;
                // Rows sit from 0 to 1.54 blocks above pos.
                double oy = row * 0.22;               // spacing vertically
                // Delay is col*2 plus 0–2. So column 5 fires at ticks 10–12, always before the
                // static burst at tick 16.
                int delay = col * 2 + (int)(Math.random() * 3); // staggered per column

                // Each "pixel" is a small cluster of rising particles
                EffectUtil.scheduleTask(delay, () -> {
                    // Checked again because this runs up to 12 ticks after execute.
                    if (mc.field_1687 == null) return;
                    // Mix of cyan, green and white for matrix feel
                    class_2390 pixel = Math.random() < 0.6 ? PIXEL_CYAN :
                            (Math.random() < 0.5 ? PIXEL_GREEN : PIXEL_WHITE);
                    // Colour is drawn per task: cyan 60%, green 0.4 × 0.5 = 20%, white 20%. At
                    // density 1 there are 48 tasks × 4 = 192 particles.
                    for (int k = 0; k < EffectUtil.scaled(4, density); k++) {
                        mc.field_1687.method_8406(pixel,
                                pos.field_1352 + ox + (Math.random() - 0.5) * 0.08,
                                pos.field_1351 + oy,
                                pos.field_1350 + (Math.random() - 0.5) * 0.08,
                                0,
                                0.04 + Math.random() * 0.04,
                                0);
                    }
                });
            }
        }

        // Static burst after the rain
        EffectUtil.scheduleTask(16, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_18311.comp_349(), 1.0f, 1.5f);
            for (int i = 0; i < EffectUtil.scaled(50, density); i++) {
                // Spread is ±0.4 sideways and 0–2 up, with sideways speed up to ±0.15.
                mc.field_1687.method_8406(PIXEL_CYAN,
                        pos.field_1352 + (Math.random() - 0.5) * 0.8,
                        pos.field_1351 + Math.random() * 2.0,
                        pos.field_1350 + (Math.random() - 0.5) * 0.8,
                        (Math.random() - 0.5) * 0.3, 0.1 + Math.random() * 0.15, (Math.random() - 0.5) * 0.3);
            }
            // Extra rising particles for the static look
            for (int i = 0; i < EffectUtil.scaled(12, density); i++) {
                mc.field_1687.method_8406(class_2398.field_11215,
                        pos.field_1352 + (Math.random() - 0.5) * 0.5,
                        pos.field_1351 + Math.random() * 1.5,
                        pos.field_1350 + (Math.random() - 0.5) * 0.5,
                        0, 0.06, 0);
            }
        });
    }
}
