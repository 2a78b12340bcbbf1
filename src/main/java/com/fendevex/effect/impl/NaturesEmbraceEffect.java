/*
 * Grows a two-strand spiral of green and bark-coloured dust over ticks 0 to 19. It adds a ring of
 * leaf-block dust at tick 10 and a fall of pink dust with sparkles at tick 15, so the three stages
 * overlap in time. All particles come from scheduled tasks; only the opening sound is immediate.
 * Each task checks mc.field_1687 again because it runs later than the top-level check.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2388;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

import org.joml.Vector3f;

/**
 * Nature's Embrace: vines and leaves spiral upward, then bloom into a
 * canopy of falling petals.
 */
public final class NaturesEmbraceEffect implements KillEffect {

    /**
     * The three dust particles are shared constants with fixed colours and scales, reused by every
     * call.
     */
    private static final class_2390 LEAF_GREEN =
            new class_2390(new Vector3f(0.15f, 0.65f, 0.10f), 1.3f);
    private static final class_2390 BLOSSOM =
            new class_2390(new Vector3f(1.0f, 0.60f, 0.75f), 1.0f);
    private static final class_2390 BARK =
            new class_2390(new Vector3f(0.35f, 0.22f, 0.08f), 1.0f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_2680 leavesState = class_7923.field_41175
                .method_10223(new class_2960("minecraft", "oak_leaves")).method_9564();
        class_2388 leavesDust = new class_2388(class_2398.field_11217, leavesState);

        class_243 pos = position.method_1031(0, 0.1, 0);

        // Natural growth rustling sound
        EffectUtil.playSound(class_3417.field_15037, 1.0f, 0.6f);

        // Spiral vine growth upward
        int spiralTicks = 20;
        for (int t = 0; t < spiralTicks; t++) {
            int tk = t;
            // Each step turns 0.45 rad and rises 0.15. Over 20 steps that covers about 8.55 rad,
            // roughly 1.4 turns, and tops out 2.85 above pos.
            double angle = t * 0.45;
            double height = t * 0.15;
            EffectUtil.scheduleTask(t, () -> {
                if (mc.field_1687 == null) return;
                // Radius widens by 0.04 per step, from 0.6 at tick 0 to 1.36 at tick 19, so the
                // spiral flares out like a cone.
                double r = 0.6 + tk * 0.04;
                mc.field_1687.method_8406(LEAF_GREEN,
                        pos.field_1352 + r * Math.cos(angle), pos.field_1351 + height,
                        pos.field_1350 + r * Math.sin(angle),
                        0, 0.04, 0);
                // Bark strand on the opposite side of the spiral
                mc.field_1687.method_8406(BARK,
                        pos.field_1352 + r * Math.cos(angle + Math.PI), pos.field_1351 + height,
                        pos.field_1350 + r * Math.sin(angle + Math.PI),
                        0, 0.03, 0);
            });
        }

        // Circle of leaf blocks form a canopy
        EffectUtil.scheduleTask(10, () -> {
            if (mc.field_1687 == null) return;
            // Points are evenly spaced on a radius-2 circle 2 above pos. Velocity (-sin a, cos a)
            // * 0.12 is tangent to that circle, so the ring swirls around the centre instead of
            // spreading outward.
            int pts = EffectUtil.scaled(32, density);
            for (int i = 0; i < pts; i++) {
                double a = 2 * Math.PI / pts * i;
                double r = 2.0;
                mc.field_1687.method_8406(leavesDust,
                        pos.field_1352 + r * Math.cos(a), pos.field_1351 + 2.0,
                        pos.field_1350 + r * Math.sin(a),
                        -Math.sin(a) * 0.12, 0.04, Math.cos(a) * 0.12);
            }
        });

        // Cherry blossom burst at t=15
        EffectUtil.scheduleTask(15, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_42556, 0.8f, 0.8f); // cherry blossom break
            // Petal fountain
            for (int i = 0; i < EffectUtil.scaled(60, density); i++) {
                // Petals start 4 to 6 above pos over a 4-wide square and sink at a fixed -0.04
                // with slight sideways drift.
                mc.field_1687.method_8406(BLOSSOM,
                        pos.field_1352 + (Math.random() - 0.5) * 4.0,
                        pos.field_1351 + 4.0 + Math.random() * 2.0,
                        pos.field_1350 + (Math.random() - 0.5) * 4.0,
                        (Math.random() - 0.5) * 0.06, -0.04,
                        (Math.random() - 0.5) * 0.06);
            }
            // Sparkles amid petals
            for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
                // Sparkles sit still, with zero velocity, in a 3-wide square between 1 and 3 above
                // pos.
                mc.field_1687.method_8406(class_2398.field_11211,
                        pos.field_1352 + (Math.random() - 0.5) * 3,
                        pos.field_1351 + 1 + Math.random() * 2,
                        pos.field_1350 + (Math.random() - 0.5) * 3,
                        0, 0, 0);
            }
        });
    }
}
