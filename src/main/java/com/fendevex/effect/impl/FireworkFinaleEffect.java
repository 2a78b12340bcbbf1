/*
 * Creates Math.max(1, round(3·density)) class_1671 instances at the given position, each from a
 * freshly built firework stack. Each instance is passed to EffectUtil.makeFake, given a velocity,
 * and then handed to EffectUtil.spawnFakeEntity. All of this happens within the single call, with
 * nothing scheduled.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1671;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_310;

/**
 * Displays cosmetic fireworks around the victim via client-side entities.
 */
public final class FireworkFinaleEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        // The max keeps at least one rocket even when density is 0 or negative; density 1.5 gives
        // Math.round(4.5) = 5.
        int count = Math.max(1, Math.round(3 * density));
        for (int i = 0; i < count; i++) {
            class_1799 stack = buildFirework();
            class_1671 rocket = new class_1671(mc.field_1687,
                    position.field_1352,
                    position.field_1351,
                    position.field_1350,
                    stack);
            EffectUtil.makeFake(rocket);

            // x and z velocities are random within ±0.075, while the y component passed to
            // method_18800 is fixed at 0.5.
            double vx = (Math.random() - 0.5) * 0.15;
            double vz = (Math.random() - 0.5) * 0.15;
            rocket.method_18800(vx, 0.5, vz);
            EffectUtil.spawnFakeEntity(rocket);
        }
    }

    /**
     * Builds a class_1799 of class_1802.field_8639 and stores a "Fireworks" compound in the tag
     * from method_7948, holding Flight 2 and a single explosion of Type 1 with two colors. A new
     * stack and compound tree are made on every call, so no two rockets share this data.
     */
    private static class_1799 buildFirework() {
        class_1799 stack = new class_1799(class_1802.field_8639);
        class_2487 fw = new class_2487();
        fw.method_10567("Flight", (byte) 2);

        class_2499 explosions = new class_2499();
        class_2487 explosion = new class_2487();

        explosion.method_10567("Type", (byte) 1);

        explosion.method_10539("Colors", new int[]{0x808080, 0xAA0000});
        explosions.add(explosion);
        fw.method_10566("Explosions", explosions);

        stack.method_7948().method_10566("Fireworks", fw);
        return stack;
    }
}
