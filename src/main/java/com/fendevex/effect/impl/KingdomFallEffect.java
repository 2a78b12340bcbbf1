/*
 * Builds three block particles from fixed block states. At tick 0 it stacks stone and cracked
 * rings under a top ring and plays a sound; at tick 8 it bursts all three block particles along
 * with other particle types and plays two sounds; at tick 18 it plays a last sound. Each spawn is
 * centered on the given position at a fixed height offset, and each base count goes to EffectUtil
 * together with density.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * Kingdom Fall
 *
 * Stone rings stack up in layers around the target, then a massive
 * dust and rubble burst explodes outward, followed by a final
 * crushing thump.
 */
public final class KingdomFallEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_2388 stone = new class_2388(class_2398.field_11217,
                class_2246.field_10056.method_9564());
        class_2388 cracked = new class_2388(class_2398.field_11217,
                class_2246.field_10416.method_9564());
        class_2388 gravel = new class_2388(class_2398.field_11217,
                class_2246.field_10255.method_9564());

        // Stone rings — 5 height layers
        for (int h = 0; h < 5; h++) {
            double yOff = h * 0.7;
            EffectUtil.spawnRing(stone, position, 2.0, 10, yOff, density);
            EffectUtil.spawnRing(cracked, position, 2.4, 8, yOff, density);
        }
        // This top ring sits 4.5 up, and its radius of 2.2 falls between the two ring walls below.
        EffectUtil.spawnRing(class_2398.field_28479, position, 2.2, 12, 4.5, density);
        EffectUtil.playSound(class_3417.field_15026, 1.0f, 0.4f);

        // Impact explosion at tick 8
        EffectUtil.scheduleTask(8, () -> {
            // Checked again because this runs 8 ticks after the first check.
            if (mc.field_1687 == null) return;
            // The bursts are centered from 3 down to 0.5 above the position, each with its own
            // spread.
            EffectUtil.spawnParticles(stone, position.method_1031(0, 2, 0), 40, 1.3, density);
            EffectUtil.spawnParticles(cracked, position.method_1031(0, 1, 0), 30, 1.1, density);
            EffectUtil.spawnParticles(gravel, position.method_1031(0, 0.5, 0), 25, 0.9, density);
            EffectUtil.spawnParticles(class_2398.field_22247, position.method_1031(0, 2, 0), 45, 1.6, density);
            EffectUtil.spawnParticles(class_2398.field_23956, position.method_1031(0, 3, 0), 25, 1.2, density);
            EffectUtil.spawnParticles(class_2398.field_11221, position.method_1031(0, 1, 0), 2, 0.4, density);
            EffectUtil.playSound(class_3417.field_15152, 1.0f, 0.35f);
            EffectUtil.playSound(class_3417.field_15211, 1.0f, 0.4f);
        });

        // Final crushing thump at tick 18
        EffectUtil.scheduleTask(18, () ->
                EffectUtil.playSound(class_3417.field_14865, 0.8f, 0.4f));
    }
}
