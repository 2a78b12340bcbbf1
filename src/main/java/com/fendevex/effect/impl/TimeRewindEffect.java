/*
 * Plays a rewind kill effect around a point 1.2 above the target in three overlapping phases. A
 * two-armed spiral is drawn one step per delay from 0 to 14, a swirling ring appears at delay 8,
 * and at delay 18 a shell of particles flies back toward the centre. All tasks are scheduled up
 * front, and each checks the world field again before spawning.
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

public final class TimeRewindEffect implements KillEffect {

    private static final Vector3f CLOCK_BLUE = new Vector3f(0.30f, 0.60f, 1.00f);
    private static final Vector3f SILVER     = new Vector3f(0.80f, 0.85f, 0.90f);
    private static final Vector3f CYAN_GLOW  = new Vector3f(0.00f, 0.90f, 0.90f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 1.2, 0);
        EffectUtil.playSound(class_3417.field_17265, 0.8f, 1.8f);
        EffectUtil.playSound(class_3417.field_15114.comp_349(), 0.5f, 1.5f);

        // two-armed spiral growing outward over time
        for (int arm = 0; arm < 2; arm++) {
            final double armOffset = arm * Math.PI;
            for (int t = 0; t < 15; t++) {
                // The arms start π apart and each advances 0.25 radians per step, while r grows
                // from 0.3 at step 0 to 1.98 at step 14, tracing a widening spiral.
                final double angle = armOffset + t * 0.25;
                final int tick = t;
                EffectUtil.scheduleTask(t, () -> {
                    if (mc.field_1687 == null) return;
                    // The blue velocity (-sin, cos) × 0.07 is perpendicular to the radius, so the
                    // particle circles the centre toward increasing angle; the silver one sits 0.2
                    // radians further along at the same r.
                    double r = 0.3 + tick * 0.12;
                    // blue particle drifting along the spiral
                    mc.field_1687.method_8406(new class_2390(CLOCK_BLUE, 1.4f),
                            pos.field_1352 + r * Math.cos(angle), pos.field_1351, pos.field_1350 + r * Math.sin(angle),
                            -Math.sin(angle) * 0.07, 0.01, Math.cos(angle) * 0.07);
                    // silver particle slightly ahead on the arm
                    mc.field_1687.method_8406(new class_2390(SILVER, 0.8f),
                            pos.field_1352 + r * Math.cos(angle + 0.2), pos.field_1351 + 0.05, pos.field_1350 + r * Math.sin(angle + 0.2),
                            0, 0.01, 0);
                });
            }
        }

        // singularity implosion
        EffectUtil.scheduleTask(8, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14879, 0.6f, 1.5f);
            // swirling ring
            int pts = EffectUtil.scaled(24, density);
            for (int i = 0; i < pts; i++) {
                // This ring at radius 1.8 uses the same tangent direction at speed 0.10, so it
                // turns the same way as the spiral arms.
                double angle = 2 * Math.PI / pts * i;
                mc.field_1687.method_8406(class_2398.field_11229,
                        pos.field_1352 + 1.8 * Math.cos(angle), pos.field_1351, pos.field_1350 + 1.8 * Math.sin(angle),
                        -Math.sin(angle) * 0.10, 0, Math.cos(angle) * 0.10);
            }
        });

        // reverse nova — scattered particles snap back toward the center
        EffectUtil.scheduleTask(18, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14716, 0.5f, 1.8f);
            int count = EffectUtil.scaled(50, density);
            for (int i = 0; i < count; i++) {
                double a = Math.random() * Math.PI * 2;
                // Start points lie 1.5 to 3.0 blocks out and 2 blocks above or below pos, with
                // velocity aimed back toward pos and scaled by r. For r = 2 and a = 0, the
                // particle starts at x + 2 and moves at -0.2 along x and 0.15 vertically toward
                // pos.
                double r = 1.5 + Math.random() * 1.5;
                double upSign = Math.random() > 0.5 ? 1 : -1;
                mc.field_1687.method_8406(new class_5743(CYAN_GLOW, SILVER, 1.0f),
                        pos.field_1352 + r * Math.cos(a), pos.field_1351 + upSign * 2.0, pos.field_1350 + r * Math.sin(a),
                        -Math.cos(a) * 0.1 * r, -upSign * 0.15, -Math.sin(a) * 0.1 * r);
            }
        });
    }
}
