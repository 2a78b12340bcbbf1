/*
 * Client-side deep-sea kill animation, built from many small tasks handed to
 * EffectUtil.scheduleTask rather than drawn at once. Fifteen per-tick tasks emit particles whose
 * start height climbs 0.15 per tick, adding a large dust plume on ticks 0, 3, 6, 9 and 12. A
 * density-scaled number of jellyfish each get twelve tasks that redraw a ring at one random XZ
 * spot, and one last task fills the area at tick 18. Each task re-reads the client world and quits
 * if it is null, since it runs ticks after execute returned.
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
 * "Deep Sea" kill effect.
 *
 * <p>Bubbles rise in a continuous stream for 15 ticks, with a deep blue
 * dust plume every third tick. Bioluminescent jellyfish shapes pulse
 * upward – simulated by expanding/contracting rings of cyan-to-pink
 * transition dust. A final burst of particles fills the area at tick 18.</p>
 */
public final class DeepSeaEffect implements KillEffect {
    private static final Vector3f DEEP_BLUE = new Vector3f(0.0f, 0.15f, 0.5f);
    private static final Vector3f BIOLUM_CYAN = new Vector3f(0.0f, 0.85f, 0.9f);
    private static final Vector3f BIOLUM_TEAL = new Vector3f(0.1f, 0.6f, 0.6f);
    private static final Vector3f JELLY_PINK = new Vector3f(0.9f, 0.4f, 0.7f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Lifts the origin 0.1 above the given position; every later coordinate is measured from
        // this point.
        class_243 pos = position.method_1031(0, 0.1, 0);
        EffectUtil.playSound(class_3417.field_14951, 0.5f, 0.6f);

        // Rising bubbles – 15 ticks of streaming
        for (int t = 0; t < 15; t++) {
            // Copied into an effectively final local so the lambda captures this iteration's
            // value; at tick 14 the particles start 2.1 above the origin.
            int tick = t;
            EffectUtil.scheduleTask(t, () -> {
                if (mc.field_1687 == null) return;
                // Emit some bubbles each tick
                int bubbles = EffectUtil.scaled(8, density);
                for (int i = 0; i < bubbles; i++) {
                    mc.field_1687.method_8406(class_2398.field_11247,
                            pos.field_1352 + (Math.random() - 0.5) * 1.5,
                            pos.field_1351 + tick * 0.15,
                            pos.field_1350 + (Math.random() - 0.5) * 1.5,
                            (Math.random() - 0.5) * 0.04,
                            0.08,
                            (Math.random() - 0.5) * 0.04);
                }
                // Deep blue plume every 3 ticks
                if (tick % 3 == 0) {
                    mc.field_1687.method_8406(
                            new class_2390(DEEP_BLUE, 2.0f),
                            pos.field_1352 + (Math.random() - 0.5) * 0.5,
                            pos.field_1351,
                            pos.field_1350 + (Math.random() - 0.5) * 0.5,
                            0, 0.25 + Math.random() * 0.2, 0);
                }
            });
        }

        // Jellyfish pulses, each starting 5 ticks after the previous one
        for (int jelly = 0; jelly < EffectUtil.scaled(3, density); jelly++) {
            // Chosen once per jellyfish, outside the tasks, so all twelve frames of one pulse stay
            // on the same column.
            double jx = pos.field_1352 + (Math.random() - 0.5) * 2.0;
            double jz = pos.field_1350 + (Math.random() - 0.5) * 2.0;
            int startTick = jelly * 5;

            for (int t = 0; t < 12; t++) {
                int tick = t;
                double height = pos.field_1351 + t * 0.2;
                // At density 1 there are three pulses starting at ticks 0, 5 and 10, so the last
                // frame runs at tick 21, after the final burst.
                EffectUtil.scheduleTask(startTick + t, () -> {
                    if (mc.field_1687 == null) return;
                    // Pulsing jellyfish ring
                    int pts = EffectUtil.scaled(10, density);
                    // Grows from 0 at tick 0 to about 0.35 at tick 3 and falls to about 0.05 at
                    // tick 6; from tick 7 the sine is negative, which puts each point on the
                    // opposite side of the centre, so the ring keeps pulsing instead of vanishing.
                    double radius = 0.35 * Math.sin(tick * 0.5);
                    for (int i = 0; i < pts; i++) {
                        // scaled never returns less than 1, so this division is defined; with 10
                        // points they sit 36 degrees apart.
                        double angle = Math.PI * 2.0 / pts * i;
                        mc.field_1687.method_8406(
                                new class_5743(BIOLUM_CYAN, JELLY_PINK, 0.8f),
                                jx + radius * Math.cos(angle),
                                height,
                                jz + radius * Math.sin(angle),
                                0, 0.03, 0);
                    }
                    // Glow sac
                    mc.field_1687.method_8406(
                            new class_2390(BIOLUM_TEAL, 0.6f),
                            jx, height - 0.1, jz,
                            (Math.random() - 0.5) * 0.02, -0.01, (Math.random() - 0.5) * 0.02);
                });
            }
        }

        // Final burst at tick 18
        EffectUtil.scheduleTask(18, () -> {
            if (mc.field_1687 == null) return;
            for (int i = 0; i < EffectUtil.scaled(40, density); i++) {
                mc.field_1687.method_8406(class_2398.field_28479,
                        pos.field_1352 + (Math.random() - 0.5) * 3.5,
                        pos.field_1351 + Math.random() * 4.0,
                        pos.field_1350 + (Math.random() - 0.5) * 3.5,
                        0, 0.02, 0);
            }
        });
    }
}
