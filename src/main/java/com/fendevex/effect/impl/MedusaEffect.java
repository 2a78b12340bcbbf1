/*
 * Grows six spiral tendrils of green dust one point per tick and sprays gold dust once at the
 * start. At tick 16 it plays a sound and bursts dust that fades from SNAKE_GREEN to STONE_GREY.
 * Everything is centered on a point 1 above the given position. Each tendril step is its own
 * scheduled task, so the first stage schedules six times the scaled step count.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_5743;

import org.joml.Vector3f;

/**
 * Medusa
 *
 * Green snake-dust tendrils writhe outward from the target in spirals,
 * while gold dust rises at eye height. Then a cloud of dust fading from
 * green to stone grey bursts around the target, mimicking Medusa's
 * petrification gaze.
 */
public final class MedusaEffect implements KillEffect {

    private static final Vector3f SNAKE_GREEN = new Vector3f(0.15f, 0.55f, 0.15f);
    private static final Vector3f STONE_GREY = new Vector3f(0.55f, 0.55f, 0.55f);
    private static final Vector3f EYE_GOLD = new Vector3f(0.9f, 0.75f, 0.0f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 1, 0);

        // Phase 1: 6 writhing tendrils, one step per tick
        EffectUtil.playSound(class_3417.field_15170, 0.7f, 0.5f);
        int tendrils = 6;
        for (int s = 0; s < tendrils; s++) {
            // The six tendrils start 60 degrees apart.
            final double baseAngle = Math.PI * 2 / tendrils * s;
            for (int step = 0; step < EffectUtil.scaled(15, density); step++) {
                final int st = step;
                // Each step turns the tendril 0.25 rad further, which, with the growing radius,
                // makes the spiral.
                final double a = baseAngle + st * 0.25;
                EffectUtil.scheduleTask(step, () -> {
                    if (mc.field_1687 == null) return;
                    // The radius grows 0.18 per step, so with 15 steps the last point, at step 14,
                    // sits 2.52 out.
                    double r = st * 0.18;
                    // A sine wobble of up to 0.15 is added sideways and to the height, so the
                    // tendril writhes as it grows.
                    double snake = Math.sin(st * 0.8) * 0.15;
                    mc.field_1687.method_8406(new class_2390(SNAKE_GREEN, 1.2f),
                            pos.field_1352 + r * Math.cos(a) + snake * Math.sin(a), pos.field_1351 + snake,
                            pos.field_1350 + r * Math.sin(a) + snake * Math.cos(a),
                            Math.cos(a) * 0.08, 0.01, Math.sin(a) * 0.08);
                });
            }
        }
        // Eye gaze (gold dust at eye height)
        for (int i = 0; i < EffectUtil.scaled(12, density); i++) {
            // The gold dust starts 1.5 above the given position.
            mc.field_1687.method_8406(new class_2390(EYE_GOLD, 2.0f),
                    pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                    (Math.random() - 0.5) * 0.1, 0.04, (Math.random() - 0.5) * 0.1);
        }

        // Phase 2: petrify explosion at tick 16
        EffectUtil.scheduleTask(16, () -> {
            // If the scaled step count goes past 16, the tendril points scheduled after tick 16
            // still appear after this burst.
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_15026, 1.0f, 0.6f);
            for (int i = 0; i < EffectUtil.scaled(50, density); i++) {
                mc.field_1687.method_8406(new class_5743(SNAKE_GREEN, STONE_GREY, 1.5f),
                        pos.field_1352 + (Math.random() - 0.5) * 2.5, pos.field_1351 + Math.random() * 2.0,
                        pos.field_1350 + (Math.random() - 0.5) * 2.5,
                        (Math.random() - 0.5) * 0.12, 0.04, (Math.random() - 0.5) * 0.12);
            }
        });
    }
}
