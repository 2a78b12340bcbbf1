/*
 * Plays a two-stage burst at a point 0.1 above the given position. Right away it plays a sound,
 * schedules three rings of dirt block particles and sprays iron block particles; at tick 5 it
 * plays a second sound and adds a dust cloud and sparks. Every spawn goes through mc.field_1687,
 * which is checked for null before the first stage and again inside each scheduled task. Density
 * only changes particle counts, through EffectUtil.scaled.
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
 * Golem Toss
 *
 * Dirt rings ripple outward while iron block fragments shoot upward,
 * then a crash follows with an iron dust cloud and a burst of sparks.
 */
public final class GolemTossEffect implements KillEffect {

    /**
     * Its color and size never change, so one instance is built once and reused by every call.
     */
    private static final class_2390 IRON_SHEEN =
            new class_2390(new Vector3f(0.7f, 0.7f, 0.75f), 1.5f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Looks the block up by its namespaced id, takes its method_9564 state and pairs it with
        // particle type field_11217; the dirt lookup below works the same way.
        class_2680 ironState = class_7923.field_41175.method_10223(new class_2960("minecraft", "iron_block")).method_9564();
        class_2388 ironDust = new class_2388(class_2398.field_11217, ironState);
        class_2680 dirtState = class_7923.field_41175.method_10223(new class_2960("minecraft", "dirt")).method_9564();
        class_2388 dirtDust = new class_2388(class_2398.field_11217, dirtState);

        class_243 pos = position.method_1031(0, 0.1, 0);

        // Phase 1: dirt burst ring (expanding outward)
        EffectUtil.playSound(class_3417.field_14959, 1.5f, 0.5f);
        // w = 0, 1, 2 gives radii 1.2, 2.2 and 3.2 at delays of 0, 4 and 8 ticks, so the ring
        // grows outward; the crash at tick 5 lands between the second and third ring.
        for (int w = 0; w < 3; w++) {
            final double r = 1.2 + w * 1.0;
            EffectUtil.scheduleTask(w * 4, () -> {
                if (mc.field_1687 == null) return;
                int pts = EffectUtil.scaled(24, density);
                for (int j = 0; j < pts; j++) {
                    // With 24 points each one sits 2π/24 (15 degrees) from the last, and each
                    // rises straight up at 0.05.
                    double a = Math.PI * 2 / pts * j;
                    mc.field_1687.method_8406(dirtDust,
                            pos.field_1352 + r * Math.cos(a), pos.field_1351, pos.field_1350 + r * Math.sin(a),
                            0, 0.05, 0);
                }
            });
        }

        // Iron block fragments shooting upward
        for (int i = 0; i < EffectUtil.scaled(50, density); i++) {
            // Upward speed is 0.3 to 0.6, start points sit within 0.3 of the center, and sideways
            // drift stays under 0.1 in either direction.
            double speed = 0.3 + Math.random() * 0.3;
            mc.field_1687.method_8406(ironDust,
                    pos.field_1352 + (Math.random() - 0.5) * 0.6, pos.field_1351,
                    pos.field_1350 + (Math.random() - 0.5) * 0.6,
                    (Math.random() - 0.5) * 0.2, speed, (Math.random() - 0.5) * 0.2);
        }

        // Phase 2: crash (at tick 5)
        EffectUtil.scheduleTask(5, () -> {
            // The task runs ticks after the first check, so the field is read again here.
            if (mc.field_1687 == null) return;
            // Loud iron impact
            EffectUtil.playSound(class_3417.field_21076, 1.0f, 0.8f);
            // Iron dust cloud around the impact
            for (int i = 0; i < EffectUtil.scaled(30, density); i++) {
                mc.field_1687.method_8406(IRON_SHEEN,
                        pos.field_1352 + (Math.random() - 0.5) * 2.0, pos.field_1351 + Math.random() * 3.0,
                        pos.field_1350 + (Math.random() - 0.5) * 2.0,
                        (Math.random() - 0.5) * 0.15, 0.08, (Math.random() - 0.5) * 0.15);
            }
            // Sparks burst
            for (int i = 0; i < EffectUtil.scaled(15, density); i++) {
                // Sparks all start 1.0 above the center and fly up at 0.4 to 0.7, with up to 0.3
                // of sideways speed.
                mc.field_1687.method_8406(class_2398.field_11205,
                        pos.field_1352, pos.field_1351 + 1.0, pos.field_1350,
                        (Math.random() - 0.5) * 0.6, 0.4 + Math.random() * 0.3, (Math.random() - 0.5) * 0.6);
            }
        });
    }
}
