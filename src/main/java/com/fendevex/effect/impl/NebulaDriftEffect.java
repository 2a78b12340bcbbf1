/*
 * Builds a cloud of large dust particles over twenty scheduled ticks, cycling through four colour
 * constants. At tick 10 it adds field_11207 particles. At tick 22, after the last cloud tick, it
 * plays a sound and sends a ring of two-colour dust inward toward the centre. Every stage is
 * centred on pos, half a block above the given position.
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
 * Nebula Drift: animated multicolour gas cloud expands outward as stars
 * twinkle around it, then a wisp of dust drifts back inward.
 */
public final class NebulaDriftEffect implements KillEffect {

    /**
     * The four cloud colours, chosen in turn by the switch in the tick-0 to tick-19 tasks.
     * NEBULA_VIOLET and NEBULA_DEEP also feed the closing class_5743 particles.
     */
    private static final Vector3f NEBULA_CRIMSON = new Vector3f(0.80f, 0.05f, 0.20f);
    private static final Vector3f NEBULA_VIOLET  = new Vector3f(0.50f, 0.10f, 0.80f);
    private static final Vector3f NEBULA_GOLD    = new Vector3f(0.95f, 0.75f, 0.10f);
    private static final Vector3f NEBULA_DEEP    = new Vector3f(0.15f, 0.00f, 0.30f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 0.5, 0);

        // Deep space ambience
        EffectUtil.playSound(class_3417.field_14802, 0.6f, 0.4f);

        // Gas cloud over 20 ticks
        for (int t = 0; t < 20; t++) {
            int tick = t;
            EffectUtil.scheduleTask(t, () -> {
                if (mc.field_1687 == null) return;

                // Random points in a flattened sphere, colour cycling per tick
                int gasCount = EffectUtil.scaled(8, density);
                for (int i = 0; i < gasCount; i++) {
                    double theta = Math.random() * Math.PI * 2;
                    // Taking acos of a uniform value in [-1, 1] makes directions uniform over the
                    // sphere instead of bunched at the poles. r then picks a distance from 0.5 to
                    // 2.5.
                    double phi = Math.acos(2 * Math.random() - 1);
                    double r = 0.5 + Math.random() * 2.0;

                    // Adding tick rotates the palette between ticks: at tick 3, particle i = 2
                    // gets (3 + 2) % 4 = 1, violet.
                    Vector3f c = switch ((tick + i) % 4) {
                        case 0 -> NEBULA_CRIMSON;
                        case 1 -> NEBULA_VIOLET;
                        case 2 -> NEBULA_GOLD;
                        default -> NEBULA_DEEP;
                    };

                    // The y offset is halved, flattening the sphere into an ellipsoid. The drift
                    // values are tiny, so the cloud barely moves.
                    mc.field_1687.method_8406(new class_2390(c, 2.5f),
                            pos.field_1352 + r * Math.sin(phi) * Math.cos(theta),
                            pos.field_1351 + r * Math.sin(phi) * Math.sin(theta) * 0.5,
                            pos.field_1350 + r * Math.cos(phi),
                            (Math.random() - 0.5) * 0.015, (Math.random() - 0.5) * 0.008,
                            (Math.random() - 0.5) * 0.015);
                }
            });
        }

        // Stars twinkle at t=10
        EffectUtil.scheduleTask(10, () -> {
            if (mc.field_1687 == null) return;
            for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
                // Scattered through a 5 by 2 by 5 box with a slow upward drift of 0.01.
                mc.field_1687.method_8406(class_2398.field_11207,
                        pos.field_1352 + (Math.random() - 0.5) * 5,
                        pos.field_1351 + (Math.random() - 0.5) * 2,
                        pos.field_1350 + (Math.random() - 0.5) * 5,
                        0, 0.01, 0);
            }
        });

        // Gentle cosmic pulse at end
        EffectUtil.scheduleTask(22, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14879, 0.5f, 0.6f);
            // Nebula wisp drifting back toward the centre
            for (int i = 0; i < EffectUtil.scaled(40, density); i++) {
                double theta = Math.random() * Math.PI * 2;
                double r = 2.0 + Math.random() * 2.0;
                // Velocity is the vector from the spawn point back to pos, scaled by 0.08, which
                // reduces to -r cos θ * 0.08 and -r sin θ * 0.08. For r = 3 at θ = 0 that is -0.24
                // on x.
                mc.field_1687.method_8406(
                        new class_5743(NEBULA_VIOLET, NEBULA_DEEP, 2.0f),
                        pos.field_1352 + r * Math.cos(theta),
                        pos.field_1351 + (Math.random() - 0.5) * 1.5,
                        pos.field_1350 + r * Math.sin(theta),
                        (pos.field_1352 - (pos.field_1352 + r * Math.cos(theta))) * 0.08,
                        0,
                        (pos.field_1350 - (pos.field_1350 + r * Math.sin(theta))) * 0.08);
            }
        });
    }
}
