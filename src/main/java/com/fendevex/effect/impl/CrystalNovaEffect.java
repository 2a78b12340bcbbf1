package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * "Crystal Nova - Icicles rise from below and shatter, then an explosion wave expands"
 */
public final class CrystalNovaEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Expanding crystal rings
        for (double r = 0.3; r <= 3.0; r += 0.4) {
            // r takes 0.3, 0.7, … 2.7 for seven rings; the next value, 3.1, ends the loop, and
            // that gap absorbs the rounding drift from the 0.4 steps.
            EffectUtil.spawnRing(class_2398.field_28478, position, r, 16, 1.0, density);
        }

        // Flash at the center
        EffectUtil.spawnParticles(class_2398.field_11207, position.method_1031(0, 1.0, 0),
                40, 0.7, density);

        // Shards
        EffectUtil.spawnParticles(class_2398.field_28479, position.method_1031(0, 1.0, 0),
                25, 0.5, density);

        EffectUtil.playSound(class_3417.field_26942, 1.0f, 1.4f);
    }
}
