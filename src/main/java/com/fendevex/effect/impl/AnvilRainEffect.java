package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2248;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

/**
 * Anvil dust rains from the sky in succession, each landing with a dust puff.
 * Pure visual — no real damage (target is already dead).
 */
public final class AnvilRainEffect implements KillEffect {
    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Use a simple stepped rain approach: spawn density-scaled anvil particle clouds at intervals
        class_2248 anvilBlock = class_7923.field_41175.method_10223(
                        new class_2960("minecraft", "chipped_anvil"));
        // Built once and shared by every scheduled drop.
        class_2680 anvilState = anvilBlock.method_9564();
        class_2388 anvilDust = new class_2388(
                class_2398.field_11217, anvilState);

        // Drops are 4 ticks apart; if scaled returns 6, they fire at ticks 0, 4, 8, 12, 16 and 20.
        int anvilCount = EffectUtil.scaled(6, density);

        for (int i = 0; i < anvilCount; i++) {
            EffectUtil.scheduleTask(i * 4, () -> {
                if (mc.field_1687 == null) return;
                // Offset each anvil slightly so they don't stack
                double ox = (Math.random() - 0.5) * 3.0;
                double oz = (Math.random() - 0.5) * 3.0;
                // The extra 0.1 keeps the landing spot just above the ground.
                class_243 land = position.method_1031(ox, 0.1, oz);
                // Anvil dust falling from above the landing spot
                for (int p = 0; p < EffectUtil.scaled(25, density); p++) {
                    // Dust starts 6 to 10 blocks above the landing spot and falls at 0.3 to 0.5
                    // per tick.
                    mc.field_1687.method_8406(anvilDust,
                            land.field_1352, land.field_1351 + 6.0 + Math.random() * 4.0, land.field_1350,
                            (Math.random() - 0.5) * 0.15, -0.3 - Math.random() * 0.2,
                            (Math.random() - 0.5) * 0.15);
                }
                // Pitch varies from 0.8 to 1.1 so successive drops don't sound identical.
                EffectUtil.playSound(class_3417.field_14833, 0.7F, 0.8F + (float)(Math.random() * 0.3));
                // Small puff at landing
                for (int p = 0; p < EffectUtil.scaled(15, density); p++) {
                    // Puff particles only move upward or sideways, never down.
                    mc.field_1687.method_8406(class_2398.field_11205,
                            land.field_1352, land.field_1351, land.field_1350,
                            (Math.random()-0.5)*0.5, Math.random()*0.3, (Math.random()-0.5)*0.5);
                }
            });
        }
    }
}
