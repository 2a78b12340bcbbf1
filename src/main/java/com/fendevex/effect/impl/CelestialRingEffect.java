/*
 * Draws concentric rings around the point at a fixed height argument of 1.5 and plays one sound.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * "Celestial Ring - A growing ring expands and vanishes"
 */
public final class CelestialRingEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Expanding rings of increasing radius
        for (double r = 0.5; r <= 2.5; r += 0.5) {
            EffectUtil.spawnRing(class_2398.field_11207, position, r, 20, 1.5, density);
            EffectUtil.spawnRing(class_2398.field_28479, position, r + 0.1, 16, 1.5, density);
        }

        EffectUtil.playSound(class_3417.field_14703, 0.7f, 1.5f);
    }
}
