/*
 * Spawns a few class_1687 entities at the given position. Each one is passed to
 * EffectUtil.makeFake, given upward velocity, handed to EffectUtil.spawnFakeEntity, and has its
 * method_31472 queued 40 ticks later. One sound plays after all are spawned.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1299;
import net.minecraft.class_1687;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * Wither skull ascent: fake charged skulls rise from the death position
 * and despawn after 40 ticks.
 */
public final class WitherSkullAscentEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // The cast truncates 3 to just under 5 down to 3 or 4. Density then scales it with
        // rounding and a floor of 1, so density 0.2 gives 1 and density 2 gives 6 or 8.
        int count = (int) (3 + Math.random() * 2);
        count = Math.max(1, Math.round(count * density));

        for (int i = 0; i < count; i++) {
            class_1687 skull = new class_1687(class_1299.field_6130, mc.field_1687);
            skull.method_23327(position.field_1352, position.field_1351, position.field_1350);
            skull.method_7502(true);
            EffectUtil.makeFake(skull);

            // Ascend upward with slight spread
            skull.method_18800((Math.random() - 0.5) * 0.15, 0.6, (Math.random() - 0.5) * 0.15);

            EffectUtil.spawnFakeEntity(skull);

            // Despawn after 40 ticks
            EffectUtil.scheduleTask(40, skull::method_31472);
        }

        EffectUtil.playSound(class_3417.field_14588, 0.8f, 0.6f);
    }
}
