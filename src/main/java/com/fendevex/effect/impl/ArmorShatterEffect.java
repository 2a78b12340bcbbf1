package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * The target's armor shatters and flies in multiple directions.
 * Each armor piece is represented by item particles bursting from the target.
 */
public final class ArmorShatterEffect implements KillEffect {
    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Create item representations for the four armor pieces
        class_1799 helmet = new class_1799(class_1802.field_8743);
        class_1799 chest  = new class_1799(class_1802.field_8523);
        class_1799 legs   = new class_1799(class_1802.field_8396);
        class_1799 boots  = new class_1799(class_1802.field_8660);

        // Order only affects spawn order; every piece gets the same particle count.
        class_1799[] armor = {helmet, chest, legs, boots};

        for (class_1799 stack : armor) {
            // Scatter item particles in multiple directions
            int count = Math.max(1, Math.round(8 * density));
            for (int i = 0; i < count; i++) {
                // Horizontal speed is ±0.25 and vertical is 0 to 0.4, so pieces fly up or
                // sideways, never down.
                double vx = (Math.random() - 0.5) * 0.5;
                double vy = Math.random() * 0.4;
                double vz = (Math.random() - 0.5) * 0.5;
                // Particles leave from 1 block above position.
                mc.field_1687.method_8406(new class_2392(class_2398.field_11218, stack),
                        position.field_1352, position.field_1351 + 1.0, position.field_1350,
                        vx, vy, vz);
            }
        }
        // "Armor break" sound
        EffectUtil.playSound(class_3417.field_15075, 1.0F, 0.8F);
    }
}
