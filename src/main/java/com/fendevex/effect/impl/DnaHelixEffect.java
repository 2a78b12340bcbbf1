package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_5743;

import org.joml.Vector3f;

/**
 * "DNA Helix" kill effect.
 *
 * <p>Two intertwined helical strands rise from the kill point over
 * 35 ticks. One strand is deep red, the other electric blue.
 * The helix rotates as it grows, creating a spiral DNA appearance.
 * Red-to-blue rungs connect the strands every five ticks. The finish
 * is a burst of white dust from the top of the helix.</p>
 */
public final class DnaHelixEffect implements KillEffect {
    private static final Vector3f STRAND_RED   = new Vector3f(0.9f, 0.1f, 0.1f);
    private static final Vector3f STRAND_BLUE  = new Vector3f(0.1f, 0.3f, 0.95f);
    private static final Vector3f RUNG_WHITE   = new Vector3f(0.9f, 0.95f, 1.0f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 0.1, 0);
        EffectUtil.playSound(class_3417.field_14622.comp_349(), 0.5f, 1.5f);

        // A fixed 35 steps, not scaled by density: one red and one blue point per tick.
        int steps = 35;
        for (int t = 0; t < steps; t++) {
            int tick = t;
            // At 0.35 rad per tick the helix turns about 12 rad, just under two turns. Height
            // reaches 6.12 at tick 34.
            double angle  = t * 0.35;
            double height = t * 0.18;

            EffectUtil.scheduleTask(t, () -> {
                if (mc.field_1687 == null) return;
                // Radius is fixed at 0.55. The blue strand is offset by pi, so the two points are
                // always diametrically opposite.
                double r = 0.55;

                // Strand 1: red
                double sx1 = pos.field_1352 + r * Math.cos(angle);
                double sz1 = pos.field_1350 + r * Math.sin(angle);

                // Strand 2: blue (180° phase shift)
                double sx2 = pos.field_1352 + r * Math.cos(angle + Math.PI);
                double sz2 = pos.field_1350 + r * Math.sin(angle + Math.PI);

                double hy = pos.field_1351 + height;

                // Red strand
                mc.field_1687.method_8406(new class_2390(STRAND_RED, 1.2f),
                        sx1, hy, sz1, 0, 0.04, 0);
                // Blue strand
                mc.field_1687.method_8406(new class_2390(STRAND_BLUE, 1.2f),
                        sx2, hy, sz2, 0, 0.04, 0);

                // Rung connecting the two strands
                if (tick % 5 == 0) {
                    // Rungs appear at ticks 0, 5, …, 30, seven in all.
                    int rungPts = EffectUtil.scaled(6, density);
                    for (int i = 0; i < rungPts; i++) {
                        // frac runs from 0 to (n - 1)/n, for example 0 to 5/6 at density 1. Rung
                        // points therefore start on the red strand.
                        double frac = (double) i / rungPts;
                        mc.field_1687.method_8406(new class_5743(STRAND_RED, STRAND_BLUE, 0.8f),
                                sx1 + (sx2 - sx1) * frac,
                                hy,
                                sz1 + (sz2 - sz1) * frac,
                                0, 0.01, 0);
                    }
                }
            });
        }

        // Helix burst at tick 37
        EffectUtil.scheduleTask(37, () -> {
            // Fires three ticks after the last strand point at tick 34. The burst centre is 3.1
            // above position (0.1 + 3.0).
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_15152, 0.4f, 2.0f);
            for (int i = 0; i < EffectUtil.scaled(40, density); i++) {
                double theta = Math.random() * Math.PI * 2.0;
                // Same even sphere sampling as the other bursts.
                double phi   = Math.acos(2.0 * Math.random() - 1.0);
                double speed = 0.2 + Math.random() * 0.25;
                mc.field_1687.method_8406(
                        new class_2390(RUNG_WHITE, 0.8f),
                        pos.field_1352, pos.field_1351 + 3.0, pos.field_1350,
                        speed * Math.sin(phi) * Math.cos(theta),
                        speed * Math.sin(phi) * Math.sin(theta),
                        speed * Math.cos(phi));
            }
        });
    }
}
