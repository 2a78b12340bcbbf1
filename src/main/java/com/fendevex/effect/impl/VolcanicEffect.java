/*
 * Plays a sound and queues three overlapping stages through EffectUtil.scheduleTask around a point
 * 0.1 above the given position: a rising column over ticks 0 to 11, an overhead cloud at tick 8,
 * and falling particles at tick 15. Each lambda rechecks mc.field_1687 before spawning, and every
 * count scales with density through EffectUtil.scaled. The two class_2390 constants are built once
 * and reused on every call.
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
 * Volcanic: rising columns of smoke and magma dust that spread and climb,
 * an ash cloud with lava sparks overhead, then ash raining down.
 */
public final class VolcanicEffect implements KillEffect {

    private static final class_2390 MAGMA_RED =
        new class_2390(new Vector3f(0.9f, 0.15f, 0.0f), 2.0f);
    private static final class_2390 ASH =
        new class_2390(new Vector3f(0.25f, 0.22f, 0.2f), 1.5f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 0.1, 0);

        EffectUtil.playSound(class_3417.field_14970, 1.5f, 0.4f);

        // 12 ticks of rising smoke and magma dust, spreading wider and climbing higher each tick
        for (int t = 0; t < 12; t++) {
            final int tick = t;
            // Task t runs t ticks after the call, one per tick, so the column covers ticks 0 to 11
            // and overlaps the cloud stage at tick 8.
            EffectUtil.scheduleTask(t, () -> {
                if (mc.field_1687 == null) return;
                int count = EffectUtil.scaled(10, density);
                for (int i = 0; i < count; i++) {
                    // Upward speed is 0.4 to 0.9 for the first spawn, with horizontal drift up to
                    // ±0.075.
                    double speed = 0.4 + Math.random() * 0.5;
                    // Spread widens by 0.05 per tick. At tick 0 every particle starts exactly on
                    // the center, and by tick 11 they fall in a square 0.55 wide.
                    double spread = tick * 0.05;
                    mc.field_1687.method_8406(class_2398.field_11239,
                        pos.field_1352 + (Math.random() - 0.5) * spread, pos.field_1351,
                        pos.field_1350 + (Math.random() - 0.5) * spread,
                        (Math.random() - 0.5) * 0.15, speed, (Math.random() - 0.5) * 0.15);
                    // This second spawn sits tick*0.3 above the base, so the dust climbs to 3.3 by
                    // tick 11 while itself moving only 0.05 upward.
                    mc.field_1687.method_8406(MAGMA_RED,
                        pos.field_1352 + (Math.random() - 0.5) * spread, pos.field_1351 + tick * 0.3,
                        pos.field_1350 + (Math.random() - 0.5) * spread,
                        (Math.random() - 0.5) * 0.1, 0.05, (Math.random() - 0.5) * 0.1);
                }
            });
        }

        // Ash cloud and lava sparks overhead
        EffectUtil.scheduleTask(8, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14842, 0.8f, 0.5f);
            // Each iteration spawns two particles, so the total is twice the scaled count.
            for (int i = 0; i < EffectUtil.scaled(50, density); i++) {
                // Placed in a band 3 to 6 above the base and 3 wide, sinking slowly at -0.01.
                mc.field_1687.method_8406(ASH,
                    pos.field_1352 + (Math.random() - 0.5) * 3.0,
                    pos.field_1351 + 3.0 + Math.random() * 3.0,
                    pos.field_1350 + (Math.random() - 0.5) * 3.0,
                    (Math.random() - 0.5) * 0.08, -0.01, (Math.random() - 0.5) * 0.08);
                mc.field_1687.method_8406(class_2398.field_11251,
                    pos.field_1352 + (Math.random() - 0.5) * 2.5,
                    pos.field_1351 + 2.0 + Math.random() * 3.0,
                    pos.field_1350 + (Math.random() - 0.5) * 2.5,
                    0, 0.03, 0);
            }
        });

        // Ash raining down from above
        EffectUtil.scheduleTask(15, () -> {
            if (mc.field_1687 == null) return;
            for (int i = 0; i < EffectUtil.scaled(30, density); i++) {
                // Starts 6 to 9 above the base over a 4-wide square, above the cloud band, and
                // falls at 0.12 per tick so it passes down through it.
                mc.field_1687.method_8406(class_2398.field_11240,
                    pos.field_1352 + (Math.random() - 0.5) * 4.0,
                    pos.field_1351 + 6.0 + Math.random() * 3.0,
                    pos.field_1350 + (Math.random() - 0.5) * 4.0,
                    (Math.random() - 0.5) * 0.05, -0.12, (Math.random() - 0.5) * 0.05);
            }
        });
    }
}
