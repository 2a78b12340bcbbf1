/*
 * Spawns a stacked column of particle bursts above the point, a further burst one unit up, and one
 * sound, all in a single call with no delayed stage.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * "Blood Moon - Blood flies and the crimson moon rises"
 */
public final class BloodMoonEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Blood eruption column
        for (int h = 0; h < 5; h++) {
            // h from 0 to 4 gives offsets 0 to 1.6 in 0.4 steps, five bursts of 30 base particles
            // with spread 0.8.
            EffectUtil.spawnParticles(class_2398.field_22248,
                    position.method_1031(0, h * 0.4, 0), 30, 0.8, density);
        }

        EffectUtil.spawnParticles(class_2398.field_11209, position.method_1031(0, 1.0, 0),
                20, 0.5, density);

        EffectUtil.playSound(class_3417.field_14964, 0.9f, 0.4f);
    }
}
