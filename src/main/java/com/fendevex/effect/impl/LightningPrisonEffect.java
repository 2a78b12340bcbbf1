package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_243;
import net.minecraft.class_310;

/**
 * Lightning Prison
 *
 * Four visual-only lightning bolts strike at the corners of a square
 * around the target.
 */
public final class LightningPrisonEffect implements KillEffect {

    /**
     * This is half the side length. Corners at ±1.5 give a square 3 blocks wide.
     */
    private static final double HALF = 1.5;

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Four corners of a 3x3 square around the target
        double[][] corners = {
            {position.field_1352 + HALF, position.field_1350 + HALF},
            {position.field_1352 - HALF, position.field_1350 + HALF},
            {position.field_1352 + HALF, position.field_1350 - HALF},
            {position.field_1352 - HALF, position.field_1350 - HALF},
        };

        // There are always exactly four bolts, one per corner, all at the target's height and
        // spawned in the same tick.
        for (double[] c : corners) {
            class_1538 bolt = new class_1538(class_1299.field_6112, mc.field_1687);
            bolt.method_23327(c[0], position.field_1351, c[1]);
            bolt.method_29498(true);
            EffectUtil.spawnFakeEntity(bolt);
        }
    }
}
