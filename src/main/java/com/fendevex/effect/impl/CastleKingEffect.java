/*
 * Builds a short tower effect from three stacked rings of block particles made from one
 * stone-brick particle option, plus a ring of another particle at height argument 1.5. A delayed
 * burst follows with two sounds, the second queued from inside the first task.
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
 * "Castle King - Castle rises with fireworks"
 */
public final class CastleKingEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Created per call and captured by the delayed task, so the later burst reuses the same
        // block particle.
        class_2388 stoneBrick = new class_2388(
                class_2398.field_11217, class_2246.field_10056.method_9564());

        // Rising stone walls
        for (int h = 0; h < 3; h++) {
            // For h = 0, 1, 2 the fifth argument is 0, 0.45 and 0.9, stacking the three rings.
            EffectUtil.spawnRing(stoneBrick, position, 0.9, 8, h * 0.45, density);
        }

        // Gold crown crest at top
        EffectUtil.spawnRing(class_2398.field_28479, position, 0.6, 10, 1.5, density);

        // Victory fireworks after wall rises
        EffectUtil.scheduleTask(12, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.spawnParticles(stoneBrick, position.method_1031(0, 1, 0), 35, 0.9, density);
            EffectUtil.spawnParticles(class_2398.field_11205, position.method_1031(0, 1.5, 0), 20, 0.6, density);
            EffectUtil.playSound(class_3417.field_14624.comp_349(), 1.0f, 1.5f);
            // Because this is nested, the sound is only queued once the outer task has run, so it
            // follows that burst rather than the initial call.
            EffectUtil.scheduleTask(4, () ->
                    EffectUtil.playSound(class_3417.field_14793.comp_349(), 1.0f, 2.0f));
        });
    }
}
