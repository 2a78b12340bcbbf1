/*
 * Moves three colored dots along one looping path around a point one unit above the position, with
 * one task per dot per schedule value over 24 values, then queues a final spread of field_28479
 * spawns at schedule value 26. Each dot's coordinates come from sines and cosines of a phase t.
 * The three loops are offset by a third of a turn, so they share the curve without overlapping.
 * mc.field_1687 is checked at the start and again inside every task, because tasks read it afresh
 * when they run.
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
 * Tiny fairies that dance around the victim and then blow a gust toward the sky.
 */
public final class FairyDanceEffect implements KillEffect {

    /**
     * PIXIE_PINK, PIXIE_BLUE and PIXIE_GOLD go to fairies 0, 1 and 2 in the loop below; WHITE is
     * used only as the second color of each trail dot.
     */
    private static final Vector3f PIXIE_PINK = new Vector3f(1.0F, 0.5F, 0.8F);
    private static final Vector3f PIXIE_BLUE = new Vector3f(0.5F, 0.7F, 1.0F);
    private static final Vector3f PIXIE_GOLD = new Vector3f(1.0F, 0.92F, 0.4F);
    private static final Vector3f WHITE = new Vector3f(1.0F, 1.0F, 1.0F);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 1.0, 0);
        EffectUtil.playSound(class_3417.field_14793.comp_349(), 0.6f, 1.8f);

        int frames = 24;
        for (int fairy = 0; fairy < 3; fairy++) {
            // Phase offsets of 0, 2π/3 and 4π/3 spread the three fairies evenly along the same
            // closed curve.
            double phaseOffset = (2 * Math.PI / 3) * fairy;
            Vector3f color = fairy == 0 ? PIXIE_PINK : (fairy == 1 ? PIXIE_BLUE : PIXIE_GOLD);
            for (int f = 0; f < frames; f++) {
                // frame copies the loop variable because a lambda can only capture effectively
                // final locals.
                int frame = f;
                // t sweeps one full turn over 24 frames; frame 6 of fairy 0 gives t = π/2, so x =
                // 1.2·sin(π) = 0, y = 0.6·sin(3π/2) = -0.6 and z = cos(π/2) = 0.
                double t = (2 * Math.PI / frames) * f + phaseOffset;
                EffectUtil.scheduleTask(f, () -> {
                    if (mc.field_1687 == null) return;
                    double x = 1.2 * Math.sin(2 * t);
                    double y = 0.6 * Math.sin(3 * t);
                    double z = 1.0 * Math.cos(t);
                    mc.field_1687.method_8406(new class_2390(color, 1.0F),
                            pos.field_1352 + x, pos.field_1351 + y, pos.field_1350 + z, 0, 0.02, 0);
                    // Only even frames add a trail dot, giving 12 per fairy, each jittered by up
                    // to ±0.075 on x and z and set 0.1 lower.
                    if (frame % 2 == 0) {
                        mc.field_1687.method_8406(new class_5743(color, WHITE, 0.6F),
                                pos.field_1352 + x + (Math.random() - 0.5) * 0.15,
                                pos.field_1351 + y - 0.1,
                                pos.field_1350 + z + (Math.random() - 0.5) * 0.15, 0, -0.02, 0);
                    }
                });
            }
        }

        // frames + 2 = 26 puts the finale two schedule values after the last dance frame, which is
        // 23.
        EffectUtil.scheduleTask(frames + 2, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14725.comp_349(), 0.8f, 2.0f);
            for (int i = 0; i < EffectUtil.scaled(30, density); i++)
                mc.field_1687.method_8406(class_2398.field_28479,
                        pos.field_1352 + (Math.random() - 0.5) * 2.5,
                        pos.field_1351 + Math.random() * 2.0,
                        pos.field_1350 + (Math.random() - 0.5) * 2.5, 0, 0.04, 0);
        });
    }
}
