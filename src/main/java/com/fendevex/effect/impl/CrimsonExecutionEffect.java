/*
 * Strikes a cluster of lightning bolt entities around the point together with a red particle
 * column and a sound. After a delay of 6, a second, smaller cluster follows with a burst and a
 * sound, and a final sound plays after 14. spawnLightning holds the bolt logic shared by both
 * waves, taking a base count that it passes through EffectUtil.scaled.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * "Crimson Execution - Triple lightning strikes followed by a crimson storm"
 */
public final class CrimsonExecutionEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Initial triple-strike lightning
        spawnLightning(mc, position, density, 3);
        // Red column
        for (int h = 0; h < 6; h++) {
            // h from 0 to 5 stacks six bursts at offsets 0 to 2.0 in 0.4 steps.
            EffectUtil.spawnParticles(class_2398.field_22248,
                    position.method_1031(0, h * 0.4, 0), 28, 0.7, density);
        }
        EffectUtil.playSound(class_3417.field_14865, 1.0f, 0.4f);

        // Second wave of lightning at +6 ticks
        EffectUtil.scheduleTask(6, () -> {
            // Re-checked since the world can be gone by the time the task runs.
            if (mc.field_1687 == null) return;
            spawnLightning(mc, position, density, 2);
            EffectUtil.spawnParticles(class_2398.field_11209,
                    position.method_1031(0, 1.0, 0), 35, 0.6, density);
            EffectUtil.playSound(class_3417.field_15152, 0.8f, 0.5f);
        });

        // Killing blow at +14 ticks
        EffectUtil.scheduleTask(14, () -> {
            EffectUtil.playSound(class_3417.field_14865, 0.9f, 0.35f);
        });
    }

    /**
     * Places scaled(baseCount, density) bolts, each offset within ±0.8 on field_1352 and
     * field_1350 and left at the point's own field_1351. method_29498(true) is called on each bolt
     * before it goes to EffectUtil.spawnFakeEntity. The method reads mc.field_1687 directly, so
     * both callers check it first.
     */
    private static void spawnLightning(class_310 mc, class_243 position,
                                        float density, int baseCount) {
        int count = EffectUtil.scaled(baseCount, density);
        for (int i = 0; i < count; i++) {
            double ox = (Math.random() - 0.5) * 1.6;
            double oz = (Math.random() - 0.5) * 1.6;
            class_1538 bolt = new class_1538(class_1299.field_6112, mc.field_1687);
            bolt.method_23327(position.field_1352 + ox, position.field_1351, position.field_1350 + oz);
            bolt.method_29498(true);
            EffectUtil.spawnFakeEntity(bolt);
        }
    }
}
