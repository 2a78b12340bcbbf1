/*
 * Spawns paint blots and a central splash immediately, then a wider layer of dust six ticks later
 * through EffectUtil.scheduleTask. Each blot picks one of the COLOR_PAIRS rows and passes both
 * colors to a class_5743, while the delayed dust uses only the first color of a random row. The
 * blot count and the particles per blot both go through EffectUtil.scaled, so density affects the
 * blot total twice.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_5743;

import org.joml.Vector3f;

/**
 * Watercolor: blots of color-transition paint scattered around the center,
 * a splash at the center, then colored dust spread over a wider area.
 */
public final class WatercolorEffect implements KillEffect {

    /**
     * Each row holds a start and an end color with RGB in 0 to 1. Every row needs two entries,
     * since pair[0] and pair[1] are both read.
     */
    private static final Vector3f[][] COLOR_PAIRS = {
        {new Vector3f(0.9f, 0.3f, 0.3f), new Vector3f(1.0f, 0.7f, 0.4f)},
        {new Vector3f(0.2f, 0.5f, 0.9f), new Vector3f(0.5f, 0.9f, 1.0f)},
        {new Vector3f(0.2f, 0.8f, 0.35f), new Vector3f(0.7f, 1.0f, 0.4f)},
        {new Vector3f(0.8f, 0.2f, 0.9f), new Vector3f(1.0f, 0.7f, 0.9f)},
        {new Vector3f(1.0f, 0.8f, 0.1f), new Vector3f(1.0f, 0.5f, 0.1f)}
    };

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 0.5, 0);

        EffectUtil.playSound(class_3417.field_14839, 1.0f, 1.3f);

        // Paint blots at random points around the center
        for (int drop = 0; drop < EffectUtil.scaled(10, density); drop++) {
            // Math.random() is below 1, so the cast yields 0 to 4 and stays inside the five rows.
            Vector3f[] pair = COLOR_PAIRS[(int) (Math.random() * COLOR_PAIRS.length)];
            double angle = Math.random() * Math.PI * 2;
            // Blot centers land 0.5 to 2.3 from pos on a random bearing. The inner loop then
            // clusters each blot's particles within ±0.15 of that center.
            double dist = 0.5 + Math.random() * 1.8;
            double cx = pos.field_1352 + dist * Math.cos(angle);
            double cz = pos.field_1350 + dist * Math.sin(angle);

            for (int p = 0; p < EffectUtil.scaled(8, density); p++) {
                mc.field_1687.method_8406(
                    new class_5743(
                        pair[0], pair[1], 1.5f),
                    cx + (Math.random() - 0.5) * 0.3,
                    pos.field_1351 + Math.random() * 0.2,
                    cz + (Math.random() - 0.5) * 0.3,
                    0, 0.02, 0);
            }
        }
        // Splash at the center
        for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
            // Splash particles leave 0.2 upward with horizontal speed up to ±0.15.
            mc.field_1687.method_8406(class_2398.field_11202,
                pos.field_1352 + (Math.random() - 0.5) * 0.5,
                pos.field_1351,
                pos.field_1350 + (Math.random() - 0.5) * 0.5,
                (Math.random() - 0.5) * 0.3, 0.2, (Math.random() - 0.5) * 0.3);
        }

        // Colored dust spread over a wider area
        EffectUtil.scheduleTask(6, () -> {
            // Only this delayed stage needs the recheck. The immediate stages rely on the one at
            // the top.
            if (mc.field_1687 == null) return;
            for (int j = 0; j < EffectUtil.scaled(30, density); j++) {
                Vector3f[] pair = COLOR_PAIRS[(int) (Math.random() * COLOR_PAIRS.length)];
                mc.field_1687.method_8406(new class_2390(pair[0], 1.2f),
                    pos.field_1352 + (Math.random() - 0.5) * 3.0,
                    pos.field_1351 + Math.random() * 1.5,
                    pos.field_1350 + (Math.random() - 0.5) * 3.0,
                    0, 0.02, 0);
            }
        });
    }
}
