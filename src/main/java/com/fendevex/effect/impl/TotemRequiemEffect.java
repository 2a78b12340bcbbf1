/*
 * Spawns two particle bursts one block above the target and plays one low-pitched sound, all at
 * once with nothing scheduled; the bursts pass base counts 60 and 20 and spreads 0.6 and 0.5 to
 * EffectUtil.spawnParticles.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public final class TotemRequiemEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        EffectUtil.spawnParticles(class_2398.field_11220, position.method_1031(0, 1.0, 0), 60, 0.6, density);
        EffectUtil.spawnParticles(class_2398.field_11211, position.method_1031(0, 1.0, 0), 20, 0.5, density);
        EffectUtil.playSound(class_3417.field_14931, 1f, 0.4f);
    }
}
