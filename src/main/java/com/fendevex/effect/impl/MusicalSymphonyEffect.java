/*
 * Builds a ring of eight coloured bars whose particles stack upward one step per tick, each bar
 * starting one tick after the previous. At tick 20 it plays two sounds and scatters note
 * particles. Bar heights and colours come from two parallel arrays indexed by bar. Every bar and
 * note particle is emitted from a task handed to EffectUtil.scheduleTask.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

import org.joml.Vector3f;

/**
 * Musical Symphony: coloured equalizer bars grow in a ring around the
 * position, then a burst of note particles rises.
 */
public final class MusicalSymphonyEffect implements KillEffect {

    // Heights and colours of the eight equalizer bars
    private static final float[] BAR_HEIGHTS  = {0.4f, 0.9f, 0.6f, 1.2f, 0.7f, 1.5f, 0.5f, 1.0f};
    /**
     * Must hold at least eight entries, like BAR_HEIGHTS, because execute indexes both arrays by
     * bar 0 to 7.
     */
    private static final Vector3f[] BAR_COLORS = {
        new Vector3f(1.0f, 0.2f, 0.2f),
        new Vector3f(1.0f, 0.6f, 0.1f),
        new Vector3f(1.0f, 0.95f, 0.1f),
        new Vector3f(0.3f, 0.9f, 0.2f),
        new Vector3f(0.1f, 0.7f, 1.0f),
        new Vector3f(0.4f, 0.2f, 0.9f),
        new Vector3f(0.8f, 0.1f, 0.9f),
        new Vector3f(1.0f, 0.4f, 0.8f)
    };

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 0.1, 0);

        EffectUtil.playSound(class_3417.field_15114.comp_349(), 1.0f, 1.0f);
        EffectUtil.playSound(class_3417.field_14793.comp_349(), 0.7f, 1.5f);

        // Equalizer bars in a ring
        for (int bar = 0; bar < 8; bar++) {
            // Copy of the loop counter for the lambdas, which can only capture effectively final
            // locals.
            int b = bar;
            float height = BAR_HEIGHTS[bar];
            Vector3f color = BAR_COLORS[bar];
            // Bars sit 45 degrees apart on a circle of radius 1.2.
            double angle = (Math.PI * 2 / 8) * bar;

            // Grow each bar one step per tick, staggered by bar index
            int barTicks = (int)(height * 8);
            // barTicks truncates height * 8, so height 0.4 gives 3 and steps t = 0..3 at heights
            // 0, 0.15, 0.3 and 0.45. The tallest bar, index 5 with height 1.5, ends at delay 5 +
            // 12 = 17, so every bar finishes before the tick-20 burst.
            for (int t = 0; t <= barTicks; t++) {
                double barH = t * 0.15;
                EffectUtil.scheduleTask(b + t, () -> {
                    if (mc.field_1687 == null) return;
                    double r = 1.2;
                    mc.field_1687.method_8406(
                            new class_2390(color, 1.0f),
                            pos.field_1352 + r * Math.cos(angle), pos.field_1351 + barH,
                            pos.field_1350 + r * Math.sin(angle),
                            0, 0.02, 0);
                    // Only the t = 0 step has barH below 0.05, so each bar emits one field_11224
                    // particle at its start, passing b / 24 (0 up to about 0.29) as the first
                    // extra value.
                    if (barH < 0.05) {
                        mc.field_1687.method_8406(class_2398.field_11224,
                                pos.field_1352 + r * Math.cos(angle), pos.field_1351 + 0.5,
                                pos.field_1350 + r * Math.sin(angle), b / 24.0, 0, 0);
                    }
                });
            }
        }

        // Musical notes burst upward after bars grow
        EffectUtil.scheduleTask(20, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14725.comp_349(), 1.0f, 2.0f);
            EffectUtil.playSound(class_3417.field_14709, 0.5f, 1.5f);
            for (int i = 0; i < EffectUtil.scaled(30, density); i++) {
                mc.field_1687.method_8406(class_2398.field_11224,
                        pos.field_1352 + (Math.random() - 0.5) * 2.5,
                        pos.field_1351 + Math.random() * 2.5,
                        pos.field_1350 + (Math.random() - 0.5) * 2.5,
                        Math.random(), 0, 0);
            }
        });
    }
}
