/*
 * Spawns several class_1303 entities at the position, each marked fake and given an outward,
 * upward velocity before being passed to EffectUtil.spawnFakeEntity. It then emits particles 1
 * above the position and plays a sound. Nothing is scheduled, so all of it happens within the
 * call.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1303;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * XP splash: fake XP orbs burst outward from the death position,
 * with particles around the body.
 */
public final class XpSplashEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // The base is 10 to 14 after truncation. Density 0.5 rounds it to 5 to 7, and the max
        // keeps at least one even at density 0.
        int count = (int) (10 + Math.random() * 5);
        count = Math.max(1, Math.round(count * density));

        for (int i = 0; i < count; i++) {
            class_1303 orb = new class_1303(mc.field_1687,
                position.field_1352, position.field_1351, position.field_1350, 1);
            EffectUtil.makeFake(orb);
            // Burst outward
            double vx = (Math.random() - 0.5) * 0.5;
            double vz = (Math.random() - 0.5) * 0.5;
            // Horizontal velocity is up to ±0.25 per axis, and vertical is 0.4 to 0.7, so every
            // orb starts rising.
            orb.method_18800(vx, 0.4 + Math.random() * 0.3, vz);
            EffectUtil.spawnFakeEntity(orb);
        }

        EffectUtil.spawnParticles(class_2398.field_11215,
            position.method_1031(0, 1, 0), 30, 0.5, density);

        EffectUtil.playSound(class_3417.field_14627, 1.0f, 0.7f);
    }
}
