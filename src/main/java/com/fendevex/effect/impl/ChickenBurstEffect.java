/*
 * Launches a fan of temporary chickens outward from the point, each marked through
 * EffectUtil.makeFake and spawned through EffectUtil.spawnFakeEntity. For each chicken a task is
 * queued that puffs particles where it ended up and calls method_31472 on it.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * "Chicken Burst - Chickens pop out and flap around"
 */
public final class ChickenBurstEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Math.random() is below 1, so the cast yields 7, 8 or 9 before density scaling.
        int count = (int)(7 + Math.random() * 3);
        count = EffectUtil.scaled(count, density);

        for (int i = 0; i < count; i++) {
            class_1428 chicken = new class_1428(class_1299.field_6132, mc.field_1687);
            chicken.method_23327(position.field_1352, position.field_1351, position.field_1350);
            EffectUtil.makeFake(chicken);
            // Chickens are spread evenly in angle: with 8 of them each gets a 45° step, moving 0.3
            // outward horizontally and 0.35 on the second component.
            double angle = 2 * Math.PI / count * i;
            chicken.method_18800(0.3 * Math.cos(angle), 0.35, 0.3 * Math.sin(angle));
            EffectUtil.spawnFakeEntity(chicken);

            // Fade out and poof after short flight
            EffectUtil.scheduleTask(40, () -> {
                if (mc.field_1687 == null) return;
                // method_19538 is read when the task runs, so the puff appears where that chicken
                // is at that moment, not at the launch point.
                EffectUtil.spawnParticles(class_2398.field_11204, chicken.method_19538(), 5, 0.25, density);
                chicken.method_31472();
            });
        }

        EffectUtil.playSound(class_3417.field_14601, 1.0f, 0.8f);
        EffectUtil.scheduleTask(8, () ->
                EffectUtil.playSound(class_3417.field_14871, 0.8f, 1.1f));
    }
}
