package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * Heaven's Judgement
 *
 * A pillar of light descends from the sky onto the target.
 * On impact, expanding rings of holy particles and a flash burst
 * around the target, followed by a lower rumble.
 */
public final class HeavensJudgementEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Phase 1 (tick 0): beam descending from sky to ground
        int beamSteps = EffectUtil.scaled(28, density);
        for (int i = 0; i < beamSteps; i++) {
            // Particles run from 30 above down to 30/beamSteps above. With 28 steps they are about
            // 1.07 apart. If beamSteps is 0, the loop never runs and the division is never
            // evaluated.
            double y = position.field_1351 + 30 - (30.0 / beamSteps) * i;
            mc.field_1687.method_8406(class_2398.field_11207,
                    position.field_1352 + (Math.random() - 0.5) * 0.25, y,
                    position.field_1350 + (Math.random() - 0.5) * 0.25,
                    0, -0.1, 0);
        }
        EffectUtil.playSound(class_3417.field_14891, 1.0f, 0.6f);

        // Phase 2 (tick 5): impact — holy light bursts outward
        EffectUtil.scheduleTask(5, () -> {
            // Checked again because this runs 5 ticks later.
            if (mc.field_1687 == null) return;
            // Expanding rings of light
            for (double r = 0; r <= 5.5; r += 0.9) {
                // r takes the values 0, 0.9 and so on up to 5.4, giving seven ring pairs. The pair
                // at r = 0 puts all its points on the centre.
                EffectUtil.spawnRing(class_2398.field_11207, position, r, 16, 0.3, density);
                EffectUtil.spawnRing(class_2398.field_28479, position, r, 8, 0.3, density);
            }
            EffectUtil.spawnParticles(class_2398.field_11221, position.method_1031(0, 0.5, 0), 3, 0.2, density);
            // The tick-14 task replays this sound quieter and lower.
            EffectUtil.playSound(class_3417.field_14865, 1.0f, 0.75f);
        });

        // Phase 3 (tick 14): lower echo of the impact
        EffectUtil.scheduleTask(14, () -> EffectUtil.playSound(class_3417.field_14865, 0.7f, 0.5f));
    }
}
