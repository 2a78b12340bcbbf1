package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * "Cursed Book" kill effect.
 *
 * <p>A spiral of glyph particles rises from the kill position, followed
 * by a small burst of particles above it and a sound.</p>
 */
public final class CursedBookEffect implements KillEffect {
    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        // With the field null, nothing is spawned or played. The spiral puts 50 points over 3
        // turns and 2 blocks; density 0.5 keeps the 3 turns with 25 points.
        if (mc.field_1687 == null) return;

        // Glyphs spiral upward
        EffectUtil.spawnSpiral(class_2398.field_11215, position, 2.0, 3, 50, density);

        // Burst above the kill position
        EffectUtil.spawnParticles(class_2398.field_11240, position.method_1031(0, 1.5, 0), 10, 0.05, density);
        // Heard at the listener, after both particle groups are spawned in the same call.
        EffectUtil.playSound(class_3417.field_15119, 1.0f, 0.7f);
    }
}
