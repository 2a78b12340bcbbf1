/*
 * Plays a two-phase kill effect one block above the given position. First, eight scheduled steps
 * spawn mirrored orange and blue particles on opposite sides of the x axis, each moving inward.
 * Then a task at delay 14 plays two sounds and emits expanding rings, debris in all directions and
 * rising particles. Every delayed task captures mc, pos and density and re-reads the world field
 * itself. Particle counts all come from EffectUtil.scaled.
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

public final class StellarCollisionEffect implements KillEffect {

    private static final Vector3f STAR_ORANGE = new Vector3f(1.00f, 0.50f, 0.05f);
    private static final Vector3f STAR_BLUE   = new Vector3f(0.20f, 0.40f, 1.00f);
    private static final Vector3f NOVA_WHITE  = new Vector3f(1.00f, 0.95f, 0.80f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 1.0, 0);
        EffectUtil.playSound(class_3417.field_15152, 1.0f, 0.4f);

        // two streams of stars approaching from opposite sides
        int approach = 8;
        for (int t = 0; t < approach; t++) {
            final int tick = t;
            EffectUtil.scheduleTask(t, () -> {
                if (mc.field_1687 == null) return;
                // The start offset shrinks with the step: step 0 gives 8 × 0.40 = 3.2 blocks and
                // step 7 gives 0.4, so each later pair spawns closer to the centre.
                double dist = (approach - tick) * 0.40;
                int pts = EffectUtil.scaled(7, density);
                for (int i = 0; i < pts; i++) {
                    // Both stars of a pair reuse the same dy and dz, so the orange one at +dist
                    // and the blue one at -dist mirror each other, each moving inward at 0.20
                    // along x.
                    double dy = (Math.random() - 0.5) * 0.40;
                    double dz = (Math.random() - 0.5) * 0.40;
                    // orange star moving toward the center
                    mc.field_1687.method_8406(
                            new class_2390(STAR_ORANGE, 1.5f),
                            pos.field_1352 + dist, pos.field_1351 + dy, pos.field_1350 + dz,
                            -0.20, 0, 0);
                    // blue star moving toward the center
                    mc.field_1687.method_8406(
                            new class_2390(STAR_BLUE, 1.5f),
                            pos.field_1352 - dist, pos.field_1351 + dy, pos.field_1350 + dz,
                            0.20, 0, 0);
                }
            });
        }

        // supernova explosion
        EffectUtil.scheduleTask(14, () -> {
            // The task runs after execute has returned, so the world field is checked again; if it
            // is null, the whole supernova is skipped, including its ring tasks.
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_15152, 1.5f, 0.25f);
            EffectUtil.playSound(class_3417.field_14865, 0.8f, 0.6f);

            // layered expanding rings of light
            for (int wave = 0; wave < 2; wave++) {
                // Wave 0 has radius 1.5 and wave 1 has 2.7; each ring task is scheduled from
                // inside this task with delay 0 or 3.
                double waveR = 1.5 + wave * 1.2;
                EffectUtil.scheduleTask(wave * 3, () -> {
                    if (mc.field_1687 == null) return;
                    int pts = EffectUtil.scaled(22, density);
                    for (int j = 0; j < pts; j++) {
                        // Points are spaced evenly and move outward along their own angle at 0.12;
                        // with 22 points each step is 2π/22, about 0.286 radians.
                        double angle = 2 * Math.PI / pts * j;
                        mc.field_1687.method_8406(
                                new class_5743(STAR_ORANGE, NOVA_WHITE, 2.0f),
                                pos.field_1352 + waveR * Math.cos(angle), pos.field_1351, pos.field_1350 + waveR * Math.sin(angle),
                                Math.cos(angle) * 0.12, 0, Math.sin(angle) * 0.12);
                    }
                });
            }

            // radiating white-hot debris
            int debris = EffectUtil.scaled(32, density);
            for (int i = 0; i < debris; i++) {
                double theta = Math.random() * Math.PI * 2;
                // Taking acos of a uniform value in [-1, 1] spreads directions evenly over a
                // sphere instead of bunching them at the poles; speeds range from 0.30 to 0.70.
                double phi   = Math.acos(2 * Math.random() - 1);
                double speed = 0.30 + Math.random() * 0.40;
                mc.field_1687.method_8406(
                        new class_2390(NOVA_WHITE, 1.5f),
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        speed * Math.sin(phi) * Math.cos(theta),
                        speed * Math.sin(phi) * Math.sin(theta),
                        speed * Math.cos(phi));
            }

            // upward-drifting particles
            for (int i = 0; i < EffectUtil.scaled(8, density); i++) {
                // The loop bound calls EffectUtil.scaled on every pass; each particle rises at 0.2
                // to 0.5 and drifts sideways by up to ±0.3.
                mc.field_1687.method_8406(class_2398.field_11207,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        (Math.random()-0.5)*0.6, 0.2+Math.random()*0.3, (Math.random()-0.5)*0.6);
            }
        });
    }
}
