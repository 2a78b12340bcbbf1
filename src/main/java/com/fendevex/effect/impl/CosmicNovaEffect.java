/*
 * Builds a two-stage burst centred one unit above the given point. Particles start on a sphere
 * around the centre and are aimed straight at it. A task at delay 12 then releases three
 * outward-moving rings, each queued at its own further delay, plus a cloud of debris flying out in
 * all directions. The four colour vectors are shared constants, and a fresh particle option is
 * built for each spawn.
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
 * "Cosmic Nova - Light gathers then erupts"
 * Two-phase: inward suction → supernova radial burst.
 */
public final class CosmicNovaEffect implements KillEffect {

    private static final Vector3f DEEP_BLUE = new Vector3f(0.1f, 0.1f, 0.9f);
    private static final Vector3f VIOLET = new Vector3f(0.5f, 0.0f, 1.0f);
    private static final Vector3f GOLD = new Vector3f(1.0f, 0.85f, 0.0f);
    private static final Vector3f WHITE = new Vector3f(1.0f, 1.0f, 1.0f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 1.0, 0);
        EffectUtil.playSound(class_3417.field_14802, 1.0f, 0.5f);

        // Phase 1: suction (inward)
        int inCount = EffectUtil.scaled(32, density);
        for (int i = 0; i < inCount; i++) {
            double theta = Math.random() * Math.PI * 2;
            double phi = Math.acos(2.0 * Math.random() - 1.0);
            // Start points are spread evenly over a sphere of radius 5 to 8 around pos.
            double r = 5.0 + Math.random() * 3.0;
            double x = pos.field_1352 + r * Math.sin(phi) * Math.cos(theta);
            double y = pos.field_1351 + r * Math.sin(phi) * Math.sin(theta);
            double z = pos.field_1350 + r * Math.cos(phi);
            // Velocity is the offset back to the centre times 0.07: a point 5 away gets speed 0.35
            // and one 8 away gets 0.56, so every particle heads straight at pos with speed growing
            // with its distance.
            mc.field_1687.method_8406(new class_2390(VIOLET, 1.2f),
                    x, y, z,
                    (pos.field_1352 - x) * 0.07, (pos.field_1351 - y) * 0.07, (pos.field_1350 - z) * 0.07);
        }

        // Phase 2: supernova explosion (scheduled at +12 ticks)
        EffectUtil.scheduleTask(12, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_15152, 1.5f, 0.3f);

            // Radial shockwave rings
            for (int wave = 0; wave < 3; wave++) {
                // Waves have radii 1.5, 2.9 and 4.3 and are queued at extra delays 0, 3 and 6 once
                // this task runs.
                double rad = 1.5 + wave * 1.4;
                // Copied so the lambda captures a fixed value rather than the changing loop
                // variable.
                int w = wave;
                EffectUtil.scheduleTask(wave * 3, () -> {
                    if (mc.field_1687 == null) return;
                    int pts = EffectUtil.scaled(20, density);
                    for (int p = 0; p < pts; p++) {
                        double a = 2 * Math.PI / pts * p;
                        // Waves 0 and 2 use gold and wave 1 deep blue; each point moves outward
                        // along its own angle at 0.1.
                        Vector3f c = (w % 2 == 0) ? GOLD : DEEP_BLUE;
                        mc.field_1687.method_8406(new class_2390(c, 1.5f),
                                pos.field_1352 + rad * Math.cos(a), pos.field_1351, pos.field_1350 + rad * Math.sin(a),
                                Math.cos(a) * 0.1, 0, Math.sin(a) * 0.1);
                    }
                });
            }

            // Dense radial debris
            int debris = EffectUtil.scaled(40, density);
            for (int d = 0; d < debris; d++) {
                double theta = Math.random() * Math.PI * 2;
                double phi = Math.acos(2.0 * Math.random() - 1.0);
                // Uses the same even sphere sampling as the suction stage, with speeds between
                // 0.25 and 0.6.
                double speed = 0.25 + Math.random() * 0.35;
                mc.field_1687.method_8406(new class_5743(GOLD, WHITE, 1.0f),
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        speed * Math.sin(phi) * Math.cos(theta),
                        speed * Math.sin(phi) * Math.sin(theta),
                        speed * Math.cos(phi));
                // Every fourth debris particle (d = 0, 4, 8 …) gets a companion field_11207
                // particle on the same path; with 40 debris that makes 10 extra.
                if (d % 4 == 0) {
                    mc.field_1687.method_8406(class_2398.field_11207,
                            pos.field_1352, pos.field_1351, pos.field_1350,
                            speed * Math.sin(phi) * Math.cos(theta),
                            speed * Math.sin(phi) * Math.sin(theta),
                            speed * Math.cos(phi));
                }
            }
        });
    }
}
