/*
 * Plays a two-stage implosion at a given point. Particles are placed on circles around the point
 * and given motion toward its centre line, and a sound plays. A task queued through
 * EffectUtil.scheduleTask later spawns a dense burst one unit up with a second sound. Every
 * stage's particle count goes through density, either via EffectUtil.scaled or by passing density
 * to EffectUtil.spawnParticles.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * "Black Hole - Objects implode to the center and vaporize"
 * Particles converge inward, then a vanish burst.
 */
public final class BlackHoleEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        // Without a loaded world there is nothing to spawn into, so the whole effect is skipped.
        if (mc.field_1687 == null) return;

        // Phase 1: Inward suction spiral
        int rings = EffectUtil.scaled(10, density);
        for (int i = 0; i < rings; i++) {
            // Angles are evenly spaced by 2π/rings; with rings = 10 each step is 36°, and the
            // particle sits 3.5 to 4.0 out along that angle. If scaling gives zero rings, the loop
            // body and its division never run.
            double a = 2 * Math.PI / rings * i;
            double r = 3.5 + Math.random() * 0.5;
            double px = position.field_1352 + r * Math.cos(a);
            double py = position.field_1351 + 1.5 + (Math.random() - 0.5) * 2;
            double pz = position.field_1350 + r * Math.sin(a);
            double s = 0.06 + Math.random() * 0.04;
            // The horizontal motion is the negated unit direction times s, so a particle at angle
            // 0, placed at +r on field_1352, moves by −s toward the centre.
            double vx = -s * Math.cos(a);
            double vz = -s * Math.sin(a);
            mc.field_1687.method_8406(class_2398.field_23190, px, py, pz, vx, 0.0, vz);
        }

        // Inner collapse ring
        int innerRings = EffectUtil.scaled(8, density);
        for (int i = 0; i < innerRings; i++) {
            double a = 2 * Math.PI / innerRings * i;
            double r = 2.0;
            mc.field_1687.method_8406(class_2398.field_11214,
                    position.field_1352 + r * Math.cos(a), position.field_1351 + 1.0,
                    position.field_1350 + r * Math.sin(a),
                    -0.05 * Math.cos(a), 0.02, -0.05 * Math.sin(a));
        }

        EffectUtil.playSound(class_3417.field_14879, 1.0f, 0.35f);

        // Phase 2: Singularity vanish
        EffectUtil.scheduleTask(10, () -> {
            // The world field is read again when the task runs, since it may have become null
            // after scheduling.
            if (mc.field_1687 == null) return;
            EffectUtil.spawnParticles(class_2398.field_11233, position.method_1031(0, 1.0, 0), 32, 0.3, density);
            EffectUtil.spawnParticles(class_2398.field_11221, position.method_1031(0, 1.0, 0), 2, 0.05, density);
            EffectUtil.playSound(class_3417.field_38830, 0.9f, 0.25f);
        });
    }
}
