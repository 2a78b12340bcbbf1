package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

import org.joml.Vector3f;

/**
 * Kinetic Rebound
 *
 * Orange sparks burst outward from the impact in a circle, then three
 * rebound rings of pale light flash at growing radii, each with a sound.
 */
public final class KineticReboundEffect implements KillEffect {

    private static final class_2390 KINETIC_ORANGE =
            new class_2390(new Vector3f(1.0f, 0.45f, 0.0f), 1.3f);
    private static final class_2390 KINETIC_WHITE =
            new class_2390(new Vector3f(1.0f, 0.9f, 0.7f), 0.8f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // The burst is immediate. The bounce rings follow at ticks 8, 15 and 22.
        class_243 pos = position.method_1031(0, 0.3, 0);

        // Phase 1: burst outward
        EffectUtil.playSound(class_3417.field_15152, 0.6f, 1.8f);
        // Spread out at regular angles
        int bolts = EffectUtil.scaled(20, density);
        for (int i = 0; i < bolts; i++) {
            // Bolts are evenly spaced. With 20 bolts they sit 18 degrees apart and leave at 0.3 to
            // 0.5.
            double angle = Math.PI * 2 / bolts * i;
            double speed = 0.3 + Math.random() * 0.2;
            mc.field_1687.method_8406(KINETIC_ORANGE,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    speed * Math.cos(angle), 0.2 + Math.random() * 0.2, speed * Math.sin(angle));
        }
        // Sparks add random spread on top of the evenly spaced bolts.
        for (int i = 0; i < EffectUtil.scaled(15, density); i++) {
            mc.field_1687.method_8406(class_2398.field_11205,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    (Math.random() - 0.5) * 0.6, 0.3 + Math.random() * 0.3, (Math.random() - 0.5) * 0.6);
        }

        // Phase 2: three rebound rings at growing radii
        for (int b = 0; b < 3; b++) {
            // This gives radii 1.0, 1.8 and 2.6 at ticks 8, 15 and 22.
            final int bounceTick = 8 + b * 7;
            final double bounceRadius = 1.0 + b * 0.8;
            // This is a copy of b, because the lambda can only capture effectively final locals.
            // It sets the pitch to 1.5, 1.3 and 1.1.
            final int finalB = b;
            EffectUtil.scheduleTask(bounceTick, () -> {
                // Checked again because each bounce runs later.
                if (mc.field_1687 == null) return;
                // Flash on bounce — a ring of points on the circle, lower pitch each time
                EffectUtil.playSound(class_3417.field_14919, 0.5f, 1.5f - finalB * 0.2f);
                int pts = EffectUtil.scaled(18, density);
                for (int j = 0; j < pts; j++) {
                    double angle = Math.PI * 2 / pts * j;
                    // Velocity points straight out from the centre at 0.15, so each ring keeps
                    // widening.
                    mc.field_1687.method_8406(KINETIC_WHITE,
                            pos.field_1352 + bounceRadius * Math.cos(angle), pos.field_1351 + 0.05, pos.field_1350 + bounceRadius * Math.sin(angle),
                            Math.cos(angle) * 0.15, 0.1, Math.sin(angle) * 0.15);
                }
            });
        }
    }
}
