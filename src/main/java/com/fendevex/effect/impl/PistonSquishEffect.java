/*
 * Emits block dust from a ring of columns high above the position; the dust falls and converges on
 * the centre while one sound plays at once. Ten ticks later it plays a second sound and bursts red
 * dust and field_11205 particles from the centre. Everything is placed relative to pos, one block
 * above the given position.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2388;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

import org.joml.Vector3f;

/**
 * Piston Squish: piston dust falls inward from a ring above the position,
 * then crushes with a burst of red dust and impact particles.
 */
public final class PistonSquishEffect implements KillEffect {

    private static final class_2390 RED_DUST =
            new class_2390(new Vector3f(0.8f, 0.0f, 0.0f), 1.5f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Piston block state particle
        class_2680 pistonState = class_7923.field_41175
                .method_10223(new class_2960("minecraft", "piston")).method_9564();
        class_2388 pistonDust = new class_2388(class_2398.field_11217, pistonState);

        class_243 pos = position.method_1031(0, 1, 0);

        // Columns on a ring of radius 2 around the centre
        int cols = EffectUtil.scaled(8, density);
        // Columns are evenly spaced on a radius-2 ring. With 8 columns they sit 45 degrees apart,
        // the first at offset (+2, 0).
        for (int i = 0; i < cols; i++) {
            double angle = 2 * Math.PI / cols * i;
            double rx = 2.0 * Math.cos(angle);
            double rz = 2.0 * Math.sin(angle);
            // piston dust falling from above and moving inward
            for (int p = 0; p < EffectUtil.scaled(12, density); p++) {
                // Each column's particles start 4 to 6 above pos and move by -0.08 times the
                // column offset. The column at (+2, 0) therefore heads inward at -0.16 on x while
                // falling at 0.25.
                mc.field_1687.method_8406(pistonDust,
                        pos.field_1352 + rx, pos.field_1351 + 4.0 + Math.random() * 2,
                        pos.field_1350 + rz,
                        -rx * 0.08, -0.25, -rz * 0.08);
            }
        }

        // Extending sounds
        EffectUtil.playSound(class_3417.field_15134, 1.0f, 0.7f); // piston extend
        EffectUtil.scheduleTask(10, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_15228, 1.2f, 0.5f); // block fall / retract

            // Impact crush
            for (int i = 0; i < EffectUtil.scaled(40, density); i++) {
                mc.field_1687.method_8406(RED_DUST,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        (Math.random() - 0.5) * 0.6, (Math.random() - 0.5) * 0.3,
                        (Math.random() - 0.5) * 0.6);
            }
            // Unlike the red dust, vertical velocity here is Math.random() * 0.4, never negative.
            // These particles only rise or stay level while spreading up to ±0.4 sideways.
            for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
                mc.field_1687.method_8406(class_2398.field_11205,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        (Math.random() - 0.5) * 0.8, Math.random() * 0.4,
                        (Math.random() - 0.5) * 0.8);
            }
        });
    }
}
