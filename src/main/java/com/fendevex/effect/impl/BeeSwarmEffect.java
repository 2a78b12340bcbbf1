/*
 * Circles honey-coloured dust around a point one block above the target, drawing six rings at
 * two-tick intervals. At tick 8 a second sound plays, falling particles drop from above, and amber
 * dust drifts around the centre. The rings advance by a shared phase, so each successive ring is
 * rotated and reshaped.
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
 * A swarm of honey-colored particles circles the target before dispersing
 * in a golden cloud.
 */
public final class BeeSwarmEffect implements KillEffect {
    private static final class_2390 HONEY_YELLOW = new class_2390(new Vector3f(1.0F, 0.75F, 0.0F), 1.0F);
    private static final class_2390 AMBER         = new class_2390(new Vector3f(0.85F, 0.45F, 0.0F), 1.2F);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 1.0, 0);
        EffectUtil.playSound(class_3417.field_20606, 1.0F, 0.9F);

        // Circling swarm: 6 rings, one every 2 ticks, each with an advancing phase
        int ticks = 6;
        for (int t = 0; t < ticks; t++) {
            // Phase runs 0, 0.5, … 2.5 over ticks 0 to 10, so the tick-8 dispersal overlaps the
            // last two rings.
            final double phase = t * 0.5;
            EffectUtil.scheduleTask(t * 2, () -> {
                if (mc.field_1687 == null) return;
                int bees = EffectUtil.scaled(14, density);
                for (int i = 0; i < bees; i++) {
                    // Bees are evenly spaced around the ring, then shifted by the phase; with 14
                    // bees the step is about 0.449 rad.
                    double angle = (Math.PI * 2 / bees) * i + phase;
                    // Radius wobbles between 0.6 and 1.4 per bee, and on the next line height
                    // wobbles ±0.5.
                    double r = 1.0 + Math.sin(phase + i) * 0.4;
                    double h = pos.field_1351 + Math.cos(phase + i * 0.5) * 0.5;
                    // The velocity (-sin, cos) is tangent to the ring, pushing each particle along
                    // its circle rather than outward.
                    mc.field_1687.method_8406(HONEY_YELLOW,
                            pos.field_1352 + r * Math.cos(angle), h, pos.field_1350 + r * Math.sin(angle),
                            -Math.sin(angle) * 0.06, 0.01, Math.cos(angle) * 0.06);
                }
            });
        }
        // Disperse into honey dust
        EffectUtil.scheduleTask(8, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_20603, 0.8F, 0.6F);
            for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
                // These start 2–3.5 above the centre and move downward at 0.06.
                mc.field_1687.method_8406(class_2398.field_20534,
                        pos.field_1352 + (Math.random()-0.5)*2.5, pos.field_1351 + 2.0 + Math.random()*1.5,
                        pos.field_1350 + (Math.random()-0.5)*2.5, 0, -0.06, 0);
            }
            for (int i = 0; i < EffectUtil.scaled(15, density); i++) {
                mc.field_1687.method_8406(AMBER, pos.field_1352 + (Math.random()-0.5)*2, pos.field_1351 + Math.random()*2,
                        pos.field_1350 + (Math.random()-0.5)*2, (Math.random()-0.5)*0.1, 0.02, (Math.random()-0.5)*0.1);
            }
        });
    }
}
