package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * "Dragon Breath" kill effect.
 *
 * <p>A column of breath particles is spawned in six stacked layers
 * above the kill point, together with a single sound.</p>
 */
public final class DragonBreathEffect implements KillEffect {
    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Six layers, half a block apart
        for (int i = 0; i < 6; i++) {
            // Layers sit 0 to 2.5 up, and spawnParticles adds 0–0.5 more, so the column spans 3
            // blocks. That gives 72 particles at density 1, with velocities within ±0.125.
            double height = i * 0.5;
            EffectUtil.spawnParticles(class_2398.field_11216, position.method_1031(0, height, 0), 12, 0.25, density);
        }
        EffectUtil.playSound(class_3417.field_14671, 1.0f, 1.2f);
    }
}
