/*
 * Spawns a stacked column of petal particles above the point and plays one sound.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * "Cherry Blossom - Enemy bursts from inside and flower petals rise"
 */
public final class CherryBlossomEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Rising pink petal column
        for (int h = 0; h < 8; h++) {
            // h from 0 to 7 gives offsets 0 to 3.5 in 0.5 steps, eight bursts of 15 base particles
            // with spread 0.6.
            EffectUtil.spawnParticles(class_2398.field_43379,
                    position.method_1031(0, h * 0.5, 0), 15, 0.6, density);
        }

        EffectUtil.playSound(class_3417.field_42556, 1.0f, 1.2f);
    }
}
