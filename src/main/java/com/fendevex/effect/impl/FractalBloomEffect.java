/*
 * Lays EffectUtil.scaled(55, density) dots in a spiral on a plane 0.3 above the position,
 * releasing four per schedule value so the pattern grows outward from the centre. At schedule
 * value 15 it adds a small outward burst of class_5743 dots from near the centre. Point idx gets
 * radius maxR·sqrt(idx/count) and angle idx·GOLDEN_ANGLE, and the square root keeps points about
 * evenly dense over the disc's area. Colors cycle GOLD, PETAL_PINK and PETAL_WHITE by idx modulo
 * 3.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_5743;

import org.joml.Vector3f;

/**
 * Petals unfold from a central seed, blooming into a fractal flower.
 */
public final class FractalBloomEffect implements KillEffect {

    private static final Vector3f GOLD = new Vector3f(1.0F, 0.85F, 0.1F);
    private static final Vector3f PETAL_PINK = new Vector3f(1.0F, 0.55F, 0.75F);
    private static final Vector3f PETAL_WHITE = new Vector3f(0.95F, 0.95F, 0.9F);
    /**
     * About 137.5 degrees in radians; each point turns by this angle from the previous one, so
     * points do not line up along a few spokes.
     */
    private static final double GOLDEN_ANGLE = 2.399963;

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 0.3, 0);
        EffectUtil.playSound(class_3417.field_26942, 0.5f, 1.5f);
        EffectUtil.playSound(class_3417.field_14725.comp_349(), 0.4f, 1.8f);

        int count = EffectUtil.scaled(55, density);
        double maxR = 2.8;
        for (int i = 0; i < count; i++) {
            // idx copies i because the lambda can only capture effectively final locals.
            int idx = i;
            // Integer division groups points 0 to 3 at value 0, 4 to 7 at value 1, and so on, so
            // with 55 points the last lands at value 13, just before the burst at 15.
            EffectUtil.scheduleTask(i / 4, () -> {
                if (mc.field_1687 == null) return;
                // With count 55, idx 0 sits at the centre and idx 54 at 2.8·sqrt(54/55) ≈ 2.77;
                // count is at least 1 whenever this task exists, so the division is never by zero.
                double r = maxR * Math.sqrt((double) idx / count);
                double theta = idx * GOLDEN_ANGLE;

                Vector3f color = (idx % 3 == 0) ? GOLD : (idx % 3 == 1) ? PETAL_PINK : PETAL_WHITE;
                mc.field_1687.method_8406(new class_2390(color, 1.1F),
                        pos.field_1352 + r * Math.cos(theta),
                        pos.field_1351,
                        pos.field_1350 + r * Math.sin(theta),
                        Math.cos(theta) * 0.04, 0.02, Math.sin(theta) * 0.04);
                // Every eighth point (0, 8, 16, ...) also gets a field_28479 spawn 0.05 above it.
                if (idx % 8 == 0)
                    mc.field_1687.method_8406(class_2398.field_28479,
                            pos.field_1352 + r * Math.cos(theta),
                            pos.field_1351 + 0.05,
                            pos.field_1350 + r * Math.sin(theta), 0, 0.04, 0);
            });
        }

        EffectUtil.scheduleTask(15, () -> {
            if (mc.field_1687 == null) return;
            for (int i = 0; i < EffectUtil.scaled(25, density); i++) {
                double a = Math.random() * Math.PI * 2;
                // Start points lie within 0.5 of the centre, and each moves outward along its own
                // angle a at horizontal speed 0.15 with an upward speed of 0.1.
                double r = Math.random() * 0.5;
                mc.field_1687.method_8406(new class_5743(GOLD, PETAL_WHITE, 1.5F),
                        pos.field_1352 + r * Math.cos(a), pos.field_1351, pos.field_1350 + r * Math.sin(a),
                        Math.cos(a) * 0.15, 0.1, Math.sin(a) * 0.15);
            }
        });
    }
}
