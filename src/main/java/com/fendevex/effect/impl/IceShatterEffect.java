/*
 * Spawns three stacked rings of class_2246.field_10384 block particles, a field_28013 burst 1
 * above the center and two sounds, all at once with nothing scheduled.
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
 * Ice Shatter Effect:
 * 1. "Ice Storm" burst around player.
 * 2. Shatter sound effects.
 */
public final class IceShatterEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null)
            return;

        class_2388 iceParticle = new class_2388(class_2398.field_11217,
                class_2246.field_10384.method_9564());

        // Ring of ice crystals (multiple heights)
        for (int h = 0; h < 3; h++) {
            // The rings sit at heights 0, 0.5 and 1.0 with radius 1.0, each passing a base count
            // of 12 along with density.
            EffectUtil.spawnRing(iceParticle, position, 1.0, 12, h * 0.5, density);
        }

        // Burst from center
        EffectUtil.spawnParticles(class_2398.field_28013, position.method_1031(0, 1, 0), 50, 0.8, density);

        // Both sounds start in the same call, so they play layered.
        EffectUtil.playSound(class_3417.field_15081, 1.0f, 1.2f);
        EffectUtil.playSound(class_3417.field_15165, 0.8f, 1.0f);
    }
}
