/*
 * Launches a burst of arrow entities upward from a point and gives each one its own removal task
 * 60 ticks later. A sound and a particle puff one block up follow.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1667;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * A cloud of 15–19 arrows (scaled by density) shoots upward from the target in random directions.
 */
public final class ArrowSwarmEffect implements KillEffect {
    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        int count = (int)(15.0 + Math.random() * 5.0); // 15–19
        // Density scales the rolled count with rounding and a floor of one; for a roll of 17 and
        // density 0.5, 8.5 rounds to 9.
        count = Math.max(1, Math.round(count * density));
        for (int i = 0; i < count; i++) {
            class_1667 arrow = new class_1667(mc.field_1687,
                    position.field_1352, position.field_1351, position.field_1350);
            EffectUtil.makeFake(arrow);
            double vx = (Math.random() - 0.5) * 0.4;
            // Vertical speed of 0.8–1.2 dominates the horizontal ±0.2, keeping the swarm steep.
            double vy = 0.8 + Math.random() * 0.4;
            double vz = (Math.random() - 0.5) * 0.4;
            arrow.method_18800(vx, vy, vz);
            EffectUtil.spawnFakeEntity(arrow);
            EffectUtil.scheduleTask(60, arrow::method_31472);
        }
        EffectUtil.playSound(class_3417.field_14600, 0.8F, 1.2F);
        EffectUtil.spawnParticles(class_2398.field_11205, position.method_1031(0, 1, 0), 20, 0.4, density);
    }
}
