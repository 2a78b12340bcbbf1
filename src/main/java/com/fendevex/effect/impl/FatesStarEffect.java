/*
 * Draws five radial arms of dots on a horizontal plane one unit above the position, starting each
 * arm three schedule values after the previous one, and follows them with a spherical burst at
 * schedule value 20. Each arm places EffectUtil.scaled(18, density) points evenly outward from the
 * centre toward radius 2.5. Every point is given an outward velocity along its arm, and every
 * third point also adds a field_28479 spawn. The burst scatters scaled(60) color-shifting dots in
 * random directions and scaled(20) field_11207 spawns pushed upward.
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
 * Five golden arms stretch from the body and burst into a star of light.
 */
public final class FatesStarEffect implements KillEffect {

    private static final Vector3f GOLD_CORE = new Vector3f(1.0F, 0.9F, 0.1F);
    private static final Vector3f WHITE = new Vector3f(1.0F, 1.0F, 1.0F);
    private static final Vector3f ORANGE = new Vector3f(1.0F, 0.55F, 0.0F);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 1.0, 0);
        EffectUtil.playSound(class_3417.field_17265, 1.2f, 0.8f);
        EffectUtil.playSound(class_3417.field_26980, 1.0f, 1.2f);

        for (int arm = 0; arm < 5; arm++) {
            // Arm 0 gets -π/2 and each following arm adds 2π/5, so arm 1 is at about -0.314 rad; x
            // uses cos and z uses sin of this angle.
            double baseAngle = (2 * Math.PI / 5) * arm - Math.PI / 2;
            // Arms start at schedule values 0, 3, 6, 9 and 12, all before the burst at 20.
            int armTick = arm * 3;
            EffectUtil.scheduleTask(armTick, () -> {
                if (mc.field_1687 == null) return;
                // steps is computed inside each task; with steps = 18, point s sits at r =
                // s/18·2.5, so r runs from 0 to about 2.36. If steps is 0 the loop body never
                // runs.
                int steps = EffectUtil.scaled(18, density);
                for (int s = 0; s < steps; s++) {
                    double r = (double) s / steps * 2.5;
                    mc.field_1687.method_8406(new class_2390(GOLD_CORE, 1.5F),
                            pos.field_1352 + r * Math.cos(baseAngle),
                            pos.field_1351,
                            pos.field_1350 + r * Math.sin(baseAngle),
                            Math.cos(baseAngle) * 0.06, 0.01, Math.sin(baseAngle) * 0.06);
                    if (s % 3 == 0) mc.field_1687.method_8406(class_2398.field_28479,
                            pos.field_1352 + r * Math.cos(baseAngle),
                            pos.field_1351 + Math.random() * 0.3,
                            pos.field_1350 + r * Math.sin(baseAngle), 0, 0.02, 0);
                }
            });
        }

        EffectUtil.scheduleTask(20, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14956, 0.6f, 1.5f);
            for (int i = 0; i < EffectUtil.scaled(60, density); i++) {
                double theta = Math.random() * Math.PI * 2;
                // phi = acos(2u - 1) with uniform u makes cos(phi) uniform on [-1, 1], so
                // directions spread evenly over the sphere instead of bunching at the poles; speed
                // from 0.2 to 0.5 scales each unit direction.
                double phi = Math.acos(2 * Math.random() - 1);
                double speed = 0.2 + Math.random() * 0.3;
                mc.field_1687.method_8406(new class_5743(GOLD_CORE, WHITE, 1.5F),
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        speed * Math.sin(phi) * Math.cos(theta),
                        speed * Math.sin(phi) * Math.sin(theta),
                        speed * Math.cos(phi));
            }
            // These spawns get a random horizontal push of up to ±0.25 and an upward push of 0.2
            // to 0.4.
            for (int i = 0; i < EffectUtil.scaled(20, density); i++)
                mc.field_1687.method_8406(class_2398.field_11207, pos.field_1352, pos.field_1351, pos.field_1350,
                        (Math.random() - 0.5) * 0.5, 0.2 + Math.random() * 0.2, (Math.random() - 0.5) * 0.5);
        });
    }
}
