/*
 * Draws three swaying particle curtains side by side at a point, each shifting colour toward the
 * next curtain's colour. Pink dust is sprinkled through the curtains, and a burst appears high
 * above at tick 22. Each curtain gets 25 one-tick tasks, starting two ticks after the previous
 * curtain's, and every task recomputes its column of points from its own tick.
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
 * Shimmering aurora curtain particles wash over the target's position.
 * Uses colored transition/dust particles in greens, teals, violets and pinks.
 */
public final class AuroraEffect implements KillEffect {
    private static final Vector3f AURORA_GREEN = new Vector3f(0.1F, 0.9F, 0.3F);
    private static final Vector3f AURORA_TEAL  = new Vector3f(0.0F, 0.75F, 0.75F);
    private static final Vector3f AURORA_VIOLET= new Vector3f(0.55F, 0.1F, 0.9F);
    private static final Vector3f AURORA_PINK  = new Vector3f(0.9F, 0.3F, 0.7F);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 0.5, 0);

        // Play a magical shimmer sound
        EffectUtil.playSound(class_3417.field_15163, 0.3F, 1.8F);

        // Spawn 3 sweeping curtains of aurora particles
        int curtains = 3;
        Vector3f[] colors = {AURORA_GREEN, AURORA_TEAL, AURORA_VIOLET};

        for (int c = 0; c < curtains; c++) {
            // Curtains sit at x offsets of -1.5, 0 and +1.5 for c = 0, 1 and 2.
            final double curtainX = pos.field_1352 + (c - 1) * 1.5;
            final Vector3f color = colors[c];
            // The modulo wraps around, so the last curtain fades from violet to green.
            final Vector3f nextColor = colors[(c + 1) % curtains];

            for (int t = 0; t < 25; t++) {
                final int tick = t;
                // Curtain 0 runs on ticks 0–24, curtain 1 on ticks 2–26 and curtain 2 on ticks
                // 4–28.
                EffectUtil.scheduleTask(t + c * 2, () -> {
                    if (mc.field_1687 == null) return;
                    int pts = EffectUtil.scaled(8, density);
                    for (int z = 0; z < pts; z++) {
                        // wz is used as an x coordinate: it sways the pink dust up to 0.6 either
                        // side of the curtain line.
                        double wz = curtainX + Math.sin(tick * 0.3 + z * 0.4) * 0.6;
                        // Points stack 0.45 apart, and the whole column climbs 0.05 per tick.
                        double wy = pos.field_1351 + z * 0.45 + tick * 0.05;
                        // Points are centred in z; with 8 points the offsets run from -1.4 to
                        // +1.05.
                        mc.field_1687.method_8406(
                                new class_5743(color, nextColor, 1.5f),
                                curtainX, wy, pos.field_1350 + (z - pts / 2.0) * 0.35, 0.01 * Math.sin(tick * 0.2), 0.02, 0);
                        // Only even-indexed points get pink dust, so there is half as much pink as
                        // curtain particles.
                        if (z % 2 == 0) {
                            mc.field_1687.method_8406(
                                    new class_2390(AURORA_PINK, 0.7F),
                                    wz, wy + 0.1, pos.field_1350 + (z - pts / 2.0) * 0.35 + 0.1, 0, 0.01, 0);
                        }
                    }
                });
            }
        }

        // Burst of particles from above
        EffectUtil.scheduleTask(22, () -> {
            if (mc.field_1687 == null) return;
            for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
                mc.field_1687.method_8406(class_2398.field_11207,
                        pos.field_1352 + (Math.random()-0.5)*4,
                        pos.field_1351 + 3 + Math.random()*3,
                        pos.field_1350 + (Math.random()-0.5)*4,
                        (Math.random()-0.5)*0.04, 0.05, (Math.random()-0.5)*0.04);
            }
        });
    }
}
