/*
 * Plays a sound, then schedules one task per tick for ticks 0 to 19. Each task spawns leaf block
 * particles at the next point of a rising spiral. A task at tick 22 then scatters slowly falling
 * orange dust. Angle, height, radius and leaf kind are worked out before scheduling and captured
 * by each task; the particle count and jitter are worked out only when the task runs. The two leaf
 * particles are built once per call and shared by all 20 tasks.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2388;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

import org.joml.Vector3f;

/**
 * Leaf Swirl
 *
 * Oak and birch leaves spiral upward around the target like a small
 * tornado of leaves, then orange autumn dust drifts slowly down.
 */
public final class LeafSwirlEffect implements KillEffect {

    private static final class_2390 AUTUMN_ORANGE =
            new class_2390(new Vector3f(0.9f, 0.5f, 0.1f), 1.0f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_2388 oakLeaves = new class_2388(class_2398.field_11217,
                class_7923.field_41175.method_10223(new class_2960("minecraft", "oak_leaves")).method_9564());
        class_2388 birchLeaves = new class_2388(class_2398.field_11217,
                class_7923.field_41175.method_10223(new class_2960("minecraft", "birch_leaves")).method_9564());

        class_243 pos = position.method_1031(0, 0.5, 0);

        // Phase 1: rising spiral, alternating oak and birch leaves each tick
        EffectUtil.playSound(class_3417.field_15037, 0.9f, 0.7f);
        for (int t = 0; t < 20; t++) {
            // Each tick adds 0.55 rad and 0.12 of height, so by t = 19 the spiral has turned 10.45
            // rad and climbed 2.28.
            double angle = t * 0.55;
            double height = t * 0.12;
            // The radius swings between 0.4 and 1.2; at t = 5 it is 0.8 + sin(1.5) * 0.4, about
            // 1.2.
            double radius = 0.8 + Math.sin(t * 0.3) * 0.4;
            final boolean isOak = (t % 2 == 0);
            EffectUtil.scheduleTask(t, () -> {
                if (mc.field_1687 == null) return;
                for (int i = 0; i < EffectUtil.scaled(5, density); i++) {
                    double jitter = (Math.random() - 0.5) * 0.15;
                    // The velocity (-sin, 0.04, cos) times 0.1 is tangent to the circle, so leaves
                    // drift around it rather than straight outward.
                    mc.field_1687.method_8406(isOak ? oakLeaves : birchLeaves,
                            pos.field_1352 + radius * Math.cos(angle + jitter), pos.field_1351 + height,
                            pos.field_1350 + radius * Math.sin(angle + jitter),
                            -Math.sin(angle) * 0.1, 0.04, Math.cos(angle) * 0.1);
                }
            });
        }

        // Phase 2: autumn dust at tick 22
        EffectUtil.scheduleTask(22, () -> {
            if (mc.field_1687 == null) return;
            // Orange dust scattered around, drifting slowly down
            for (int i = 0; i < EffectUtil.scaled(30, density); i++) {
                mc.field_1687.method_8406(AUTUMN_ORANGE,
                        pos.field_1352 + (Math.random() - 0.5) * 3.5, pos.field_1351 + 1 + Math.random() * 2.5,
                        pos.field_1350 + (Math.random() - 0.5) * 3.5,
                        (Math.random() - 0.5) * 0.05, -0.02, (Math.random() - 0.5) * 0.05);
            }
        });
    }
}
