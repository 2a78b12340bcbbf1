/*
 * Shoots gold particles upward from half a unit above the point with sparkles. After a delay of 8
 * it rains brighter gold and falling sparkles down from above the same spot. Each phase plays the
 * same sound at a different pitch. Both gold particle options are static constants shared by every
 * call and by the delayed task.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

import org.joml.Vector3f;

/**
 * "Coin Shower - Coins soar skyward then rain back down"
 */
public final class CoinShowerEffect implements KillEffect {

    private static final class_2390 GOLD_COIN = new class_2390(
            new Vector3f(1.0f, 0.84f, 0.0f), 1.5f);
    private static final class_2390 GOLD_SHINE = new class_2390(
            new Vector3f(1.0f, 1.0f, 0.5f), 0.8f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 0.5, 0);
        EffectUtil.playSound(class_3417.field_14627, 1.0f, 0.5f);

        // Gold burst at death site
        int coins = EffectUtil.scaled(30, density);
        for (int i = 0; i < coins; i++) {
            // Horizontal speed is within ±0.15 and upward speed between 0.4 and 0.8, so coins rise
            // far more than they spread.
            double vx = (Math.random() - 0.5) * 0.3;
            double vy = 0.4 + Math.random() * 0.4;
            double vz = (Math.random() - 0.5) * 0.3;
            mc.field_1687.method_8406(GOLD_COIN, pos.field_1352, pos.field_1351, pos.field_1350, vx, vy, vz);
        }

        // Sparkle trails
        for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
            // Sparkles appear up to 1.5 above pos and drift upward at 0.08.
            mc.field_1687.method_8406(class_2398.field_11205,
                    pos.field_1352 + (Math.random() - 0.5) * 1.0,
                    pos.field_1351 + Math.random() * 1.5,
                    pos.field_1350 + (Math.random() - 0.5) * 1.0,
                    0, 0.08, 0);
        }

        // Rain down (wait for coins to reach apex)
        EffectUtil.scheduleTask(8, () -> {
            // Checked again because the task runs later, when the world may have gone.
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14627, 0.8f, 0.8f);
            for (int j = 0; j < EffectUtil.scaled(25, density); j++) {
                // Rain starts 3.0 to 5.0 above pos, which is 3.5 to 5.5 above the original point,
                // over a 2.5-wide square, with a downward speed of 0.12 and a slight random
                // sideways drift.
                mc.field_1687.method_8406(GOLD_SHINE,
                        pos.field_1352 + (Math.random() - 0.5) * 2.5,
                        pos.field_1351 + 3.0 + Math.random() * 2.0,
                        pos.field_1350 + (Math.random() - 0.5) * 2.5,
                        (Math.random() - 0.5) * 0.04, -0.12,
                        (Math.random() - 0.5) * 0.04);
            }
            // Falling sparkles
            for (int j = 0; j < EffectUtil.scaled(10, density); j++) {
                // These sparkles begin lower, 2.0 to 4.0 above pos, and fall more slowly at 0.05.
                mc.field_1687.method_8406(class_2398.field_28479,
                        pos.field_1352 + (Math.random() - 0.5) * 2.0,
                        pos.field_1351 + 2.0 + Math.random() * 2.0,
                        pos.field_1350 + (Math.random() - 0.5) * 2.0, 0, -0.05, 0);
            }
        });
    }
}
