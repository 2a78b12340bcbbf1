/*
 * Stacks five bursts of block-state particles made from class_2246.field_10540, spaced 0.3 apart
 * from the given position up to 1.2 above it. Each burst goes through EffectUtil.spawnParticles
 * with base count 20, spread 0.6 and the caller's density, and one sound follows.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public final class ObsidianBreakEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_2388 particle = new class_2388(class_2398.field_11217,
                class_2246.field_10540.method_9564());

        for (int i = 0; i < 5; i++) {
            EffectUtil.spawnParticles(particle, position.method_1031(0, i * 0.3, 0),
                    20, 0.6, density);
        }

        EffectUtil.playSound(class_3417.field_15026, 1.0f, 0.5f); // block break deep
    }
}
