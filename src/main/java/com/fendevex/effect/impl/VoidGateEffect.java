/*
 * Builds a staged burst around a point 1.5 above the given position: one sound plays at once, then
 * EffectUtil.scheduleTask queues six ring lambdas at delays 0 to 10, a scattered cloud at 8, an
 * inward rush at 18 and a spherical burst at 28. Every delayed lambda captures mc and pos and
 * rechecks mc.field_1687 before spawning, since that field can be null by the time it runs. Each
 * stage's count passes through EffectUtil.scaled with the caller's density.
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
 * Void gate: expanding purple elliptical rings at chest height, a burst of
 * portal particles, particles rushing inward toward the center, then a
 * spherical flash burst.
 */
public final class VoidGateEffect implements KillEffect {

    /**
     * RGB components in the 0 to 1 range, shared by the ring, rush and burst stages.
     */
    private static final Vector3f VOID_PURPLE = new Vector3f(0.3f, 0.0f, 0.5f);
    private static final Vector3f DARK_CORE = new Vector3f(0.05f, 0.0f, 0.1f);
    private static final Vector3f FLASH = new Vector3f(0.7f, 0.5f, 1.0f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        // Returning here means no sound plays and no task is queued.
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 1.5, 0); // chest center

        EffectUtil.playSound(class_3417.field_14802, 1.5f, 0.4f);

        // Six growing elliptical rings, one every two ticks
        for (int ring = 0; ring < 6; ring++) {
            // Copy of the loop index, since the lambda can only capture an effectively final
            // variable.
            final int r = ring;
            EffectUtil.scheduleTask(ring * 2, () -> {
                if (mc.field_1687 == null) return;
                // Radii grow by 0.35 on x and 0.18 on z per ring, so ring 0 is 0.4 by 0.2 and ring
                // 5 is 2.15 by 1.1, keeping each ellipse about twice as wide as it is deep.
                double rx = 0.4 + r * 0.35;
                double rz = 0.2 + r * 0.18;
                int pts = EffectUtil.scaled(28, density);
                for (int i = 0; i < pts; i++) {
                    // Points are evenly spaced by angle: with pts of 28, each step is 2π/28, about
                    // 0.224 radians. If scaled gives 0, the loop spawns nothing.
                    double a = (Math.PI * 2.0 / pts) * i;
                    mc.field_1687.method_8406(new class_2390(VOID_PURPLE, 1.5f),
                        pos.field_1352 + rx * Math.cos(a), pos.field_1351, pos.field_1350 + rz * Math.sin(a),
                        0, 0.01, 0);
                }
            });
        }

        // Portal particles scattered around the center, drifting upward
        EffectUtil.scheduleTask(8, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14981, 0.5f, 1.5f);
            for (int i = 0; i < EffectUtil.scaled(30, density); i++) {
                mc.field_1687.method_8406(class_2398.field_23190,
                    pos.field_1352 + (Math.random() - 0.5) * 1.0,
                    pos.field_1351 + (Math.random() - 0.5) * 0.5,
                    pos.field_1350 + (Math.random() - 0.5) * 1.0,
                    (Math.random() - 0.5) * 0.05, 0.04,
                    (Math.random() - 0.5) * 0.05);
            }
        });

        // Inward attraction: spawn at radius 3 to 6 with velocity pointing toward the center
        EffectUtil.scheduleTask(18, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14608, 0.8f, 0.6f);
            int suck = EffectUtil.scaled(70, density);
            for (int i = 0; i < suck; i++) {
                double theta = Math.random() * Math.PI * 2.0;
                // Radius is uniform in 3 to 6 on a random bearing, and y jitters by up to ±1.5
                // around the center.
                double r = 3.0 + Math.random() * 3.0;
                double x = pos.field_1352 + r * Math.cos(theta);
                double z = pos.field_1350 + r * Math.sin(theta);
                // The velocity below is 0.09 times the offset back to pos, so a particle 5 away
                // starts at 0.45 per tick toward the center, and farther ones move faster.
                double y = pos.field_1351 + (Math.random() - 0.5) * 3.0;
                // velocity pointing toward center
                mc.field_1687.method_8406(
                    new class_5743(
                        VOID_PURPLE, DARK_CORE, 1.0f),
                    x, y, z,
                    (pos.field_1352 - x) * 0.09, (pos.field_1351 - y) * 0.09, (pos.field_1350 - z) * 0.09);
            }
        });

        // Spherical flash burst from the center
        EffectUtil.scheduleTask(28, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14865, 0.4f, 0.8f);
            for (int i = 0; i < EffectUtil.scaled(40, density); i++) {
                double theta = Math.random() * Math.PI * 2.0;
                // Taking phi as the acos of a uniform value in -1 to 1 spreads directions evenly
                // over the sphere instead of bunching them at the poles. Speed along that
                // direction is then 0.3 to 0.7.
                double phi = Math.acos(2.0 * Math.random() - 1.0);
                double speed = 0.3 + Math.random() * 0.4;
                mc.field_1687.method_8406(new class_2390(FLASH, 2.0f),
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    speed * Math.sin(phi) * Math.cos(theta),
                    speed * Math.sin(phi) * Math.sin(theta),
                    speed * Math.cos(phi));
            }
        });
    }
}
