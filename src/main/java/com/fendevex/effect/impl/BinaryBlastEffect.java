/*
 * Shoots eight radial streams of alternating green and blue dust from a point one block up, each
 * stream growing one step per tick. A white burst appears at the centre right away. At tick 6 a
 * second sound plays along with a spray of particles above. Each stream step is its own task that
 * computes its position from the step index.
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
 * Streams of alternating green and blue "bit" particles shoot outward,
 * traveling in straight lines for a digital look.
 */
public final class BinaryBlastEffect implements KillEffect {
    // Binary colors
    private static final class_2390 BIT_0 = new class_2390(new Vector3f(0.0F, 0.8F, 0.3F), 0.7F); // green bit
    private static final class_2390 BIT_1 = new class_2390(new Vector3f(0.0F, 0.4F, 1.0F), 0.7F); // blue bit
    private static final class_2390 CORE   = new class_2390(new Vector3f(1.0F, 1.0F, 1.0F), 2.0F); // white core

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 1.0, 0);
        EffectUtil.playSound(class_3417.field_18311.comp_349(), 1.0F, 2.0F);

        // 8 directional beams, each streaming bits radially
        int streams = 8;
        for (int s = 0; s < streams; s++) {
            // Streams are 45° apart.
            final double angle = (Math.PI * 2 / streams) * s;
            // The step count and each step's delay both come from scaled(12, density), so lower
            // density shortens the streams rather than thinning them.
            for (int step = 0; step < EffectUtil.scaled(12, density); step++) {
                final int currentStep = step;
                EffectUtil.scheduleTask(step, () -> {
                    if (mc.field_1687 == null) return;
                    // Step k lands 0.3k out and 0.08k up; step 5 sits 1.5 out and 0.4 up, and is
                    // blue because 5 is odd.
                    double r = currentStep * 0.3;
                    class_2390 bit = currentStep % 2 == 0 ? BIT_0 : BIT_1;
                    // Each bit also moves outward at 0.15, continuing along its stream's
                    // direction.
                    mc.field_1687.method_8406(bit,
                            pos.field_1352 + r * Math.cos(angle),
                            pos.field_1351 + currentStep * 0.08,
                            pos.field_1350 + r * Math.sin(angle),
                            Math.cos(angle) * 0.15, 0, Math.sin(angle) * 0.15);
                });
            }
        }
        // Central starburst
        for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
            mc.field_1687.method_8406(CORE,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    (Math.random()-0.5)*0.5, Math.random()*0.4, (Math.random()-0.5)*0.5);
        }
        // Second pulse after 6 ticks
        EffectUtil.scheduleTask(6, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_18311.comp_349(), 0.8F, 1.8F);
            for (int i = 0; i < EffectUtil.scaled(18, density); i++) {
                // The x velocity grows with i as i/24, so i = 12 drifts at 0.5 and the whole spray
                // leans toward +x.
                mc.field_1687.method_8406(class_2398.field_11224,
                        pos.field_1352 + (Math.random()-0.5)*2,
                        pos.field_1351 + 1.0 + Math.random()*1.5,
                        pos.field_1350 + (Math.random()-0.5)*2, i/24.0, 0, 0);
            }
        });
    }
}
