/*
 * Spawns a spiky burst one unit above the given point in three layers after a sound. Spines shoot
 * outward in random directions, slow specks scatter over a 1.5-wide square, and an even ring of
 * particles rises from half a unit up. The two coloured particle options are built once as static
 * constants and reused by every call.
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
 * "Cactus Prick - Spiky burst impact"
 */
public final class CactusPrickEffect implements KillEffect {

    private static final class_2390 CACTUS_GREEN = new class_2390(
            new Vector3f(0.15f, 0.7f, 0.15f), 1.2f);
    private static final class_2390 DARK_GREEN = new class_2390(
            new Vector3f(0.05f, 0.4f, 0.05f), 0.8f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 1.0, 0);
        int spines = EffectUtil.scaled(20, density);

        EffectUtil.playSound(class_3417.field_15095, 0.9f, 1.4f);

        // Radial spike burst
        for (int i = 0; i < spines; i++) {
            double theta = Math.random() * Math.PI * 2;
            // Taking phi as acos(2u − 1) instead of a uniform angle spreads directions evenly over
            // the sphere rather than bunching them at the poles; speed lies between 0.2 and 0.5.
            double phi = Math.acos(2.0 * Math.random() - 1.0);
            double speed = 0.2 + Math.random() * 0.3;
            double vx = speed * Math.sin(phi) * Math.cos(theta);
            double vy = speed * Math.sin(phi) * Math.sin(theta);
            double vz = speed * Math.cos(phi);
            mc.field_1687.method_8406(CACTUS_GREEN, pos.field_1352, pos.field_1351, pos.field_1350, vx, vy, vz);
        }

        // Dark green puncture wounds
        for (int i = 0; i < EffectUtil.scaled(30, density); i++) {
            // The bound EffectUtil.scaled(30, density) is re-evaluated on each pass of this loop;
            // each speck is offset up to 0.75 either way horizontally and 0 to 0.5 up, drifting
            // upward at 0.02.
            mc.field_1687.method_8406(DARK_GREEN,
                    pos.field_1352 + (Math.random() - 0.5) * 1.5,
                    pos.field_1351 + Math.random() * 0.5,
                    pos.field_1350 + (Math.random() - 0.5) * 1.5,
                    0, 0.02, 0);
        }

        // Ring of rising spike particles
        int ring = EffectUtil.scaled(12, density);
        for (int i = 0; i < ring; i++) {
            // Twelve base points before scaling sit 1.2 from the centre at 30° steps, at pos minus
            // 0.5, which is half a unit above the original position.
            double a = 2 * Math.PI / ring * i;
            mc.field_1687.method_8406(class_2398.field_11205,
                    pos.field_1352 + 1.2 * Math.cos(a), pos.field_1351 - 0.5, pos.field_1350 + 1.2 * Math.sin(a),
                    0, 0.06, 0);
        }
    }
}
