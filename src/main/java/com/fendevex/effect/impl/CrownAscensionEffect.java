/*
 * Draws a particle ring around the point with one sound and a thin column of bursts above it.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * "Crown of Triumph - A burst of golden light rises and engulfs kills"
 */
public final class CrownAscensionEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Golden ring
        EffectUtil.spawnRing(class_2398.field_28479, position, 0.8, 16, 2.0, density);

        // Rising column
        for (int h = 2; h <= 6; h++) {
            // h from 2 to 6 gives offsets 1.0 to 3.0 in 0.5 steps, five small bursts of 5 base
            // particles with spread 0.2, stacked above the ring.
            EffectUtil.spawnParticles(class_2398.field_28479,
                    position.method_1031(0, h * 0.5, 0), 5, 0.2, density);
        }

        EffectUtil.playSound(class_3417.field_17265, 1.0f, 1.5f);
    }
}
