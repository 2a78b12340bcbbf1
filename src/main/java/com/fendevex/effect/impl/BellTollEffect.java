package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

import org.joml.Vector3f;

/**
 * Expanding ripple rings of gold and amber particles spread outward from the target,
 * followed by a shimmer from above.
 */
public final class BellTollEffect implements KillEffect {
    private static final class_2390 GOLD = new class_2390(new Vector3f(1.0F, 0.8F, 0.0F), 1.5F);
    private static final class_2390 AMBER = new class_2390(new Vector3f(1.0F, 0.55F, 0.0F), 1.0F);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 1.0, 0);
        EffectUtil.playSound(class_3417.field_17265, 1.5F, 0.5F);

        // Three expanding ripples
        for (int wave = 0; wave < 3; wave++) {
            final int finalWave = wave;
            // Radii are 1.0, 2.2 and 3.4, fired at ticks 0, 6 and 12.
            final double radius = 1.0 + wave * 1.2;
            EffectUtil.scheduleTask(wave * 6, () -> {
                if (mc.field_1687 == null) return;
                int points = EffectUtil.scaled(32, density);
                for (int i = 0; i < points; i++) {
                    // Points are spaced evenly around the ring; if scaled returns 0, no ring is
                    // drawn.
                    double angle = (Math.PI * 2 / points) * i;
                    // Even waves are gold and odd waves amber, giving gold, amber, gold.
                    mc.field_1687.method_8406(finalWave % 2 == 0 ? GOLD : AMBER,
                            pos.field_1352 + radius * Math.cos(angle), pos.field_1351,
                            pos.field_1350 + radius * Math.sin(angle), 0, 0.03, 0);
                }
                // One rising particle above the center per ring
                mc.field_1687.method_8406(class_2398.field_28479,
                        pos.field_1352, pos.field_1351 + 1.5, pos.field_1350, 0, 0.05, 0);
            });
        }
        // Falling shimmer at end
        EffectUtil.scheduleTask(20, () -> {
            // The shimmer comes at tick 20, eight ticks after the last ripple.
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_19167, 1.0F, 0.8F);
            for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
                // It falls from 3 to 5 blocks above the centre across a 3×3 block square.
                mc.field_1687.method_8406(class_2398.field_11229,
                        pos.field_1352 + (Math.random()-0.5)*3, pos.field_1351 + 3 + Math.random()*2,
                        pos.field_1350 + (Math.random()-0.5)*3, 0, -0.04, 0);
            }
        });
    }
}
