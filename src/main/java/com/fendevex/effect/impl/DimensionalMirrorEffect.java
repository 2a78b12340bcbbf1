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
 * "Dimensional Mirror" kill effect.
 *
 * <p>Two portal columns rise on either side of the kill point
 * (simulated with rings of dust particles in blue and amber). At
 * tick 22 blue-to-amber particles burst outward from the middle,
 * together with a small central flash.</p>
 */
public final class DimensionalMirrorEffect implements KillEffect {
    private static final Vector3f MIRROR_BLUE = new Vector3f(0.3f, 0.7f, 1.0f);
    private static final Vector3f MIRROR_AMBER = new Vector3f(1.0f, 0.6f, 0.0f);
    private static final Vector3f WHITE = new Vector3f(1.0f, 1.0f, 1.0f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 0.5, 0);
        EffectUtil.playSound(class_3417.field_14879, 0.8f, 1.2f);

        // Two portal pillars – one blue on left, one amber on right
        double[] offsets = {-1.25, 1.25};
        // colors[i] pairs with offsets[i]: blue at x - 1.25, amber at x + 1.25. Both pillars share
        // the kill point's Z.
        Vector3f[] colors = {MIRROR_BLUE, MIRROR_AMBER};

        for (int side = 0; side < 2; side++) {
            double ox = offsets[side];
            Vector3f color = colors[side];
            // Pillar length scales with density. At 1.0 it runs 20 ticks up to 2.85 blocks; at 2.0
            // it runs 40 ticks and keeps rising past the flash at tick 22.
            int steps = EffectUtil.scaled(20, density);

            // Portal pillar particles – continuous ascending ring
            for (int s = 0; s < steps; s++) {
                // Captured per step. Both pillars schedule the same ticks, so they rise in step.
                double height = s * 0.15;
                EffectUtil.scheduleTask(s, () -> {
                    if (mc.field_1687 == null) return;
                    // Ring of portal particles at the current height
                    int ring = EffectUtil.scaled(8, density);
                    for (int i = 0; i < ring; i++) {
                        // ring is at least 1, so the angle step is always defined.
                        double a = Math.PI * 2.0 / ring * i;
                        double r = 0.25;
                        mc.field_1687.method_8406(
                                new class_2390(color, 1.2f),
                                pos.field_1352 + ox + r * Math.cos(a),
                                pos.field_1351 + height,
                                pos.field_1350 + r * Math.sin(a),
                                0, 0.04, 0);
                    }
                });
            }
        }

        // Convergence flash at tick 22
        EffectUtil.scheduleTask(22, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_15152, 0.7f, 1.8f);

            // Convergence explosion
            for (int i = 0; i < EffectUtil.scaled(60, density); i++) {
                double theta = Math.random() * Math.PI * 2.0;
                // acos(2u - 1) spreads directions evenly over the whole sphere; drawing phi
                // uniformly would bunch them at the poles.
                double phi = Math.acos(2.0 * Math.random() - 1.0);
                double speed = 0.2 + Math.random() * 0.3;
                // Every particle starts from one point, 2 blocks above position (0.5 + 1.5).
                mc.field_1687.method_8406(new class_5743(MIRROR_BLUE, MIRROR_AMBER, 1.5f),
                        pos.field_1352, pos.field_1351 + 1.5, pos.field_1350,
                        speed * Math.sin(phi) * Math.cos(theta),
                        speed * Math.sin(phi) * Math.sin(theta),
                        speed * Math.cos(phi));
            }

            // Central flash
            for (int i = 0; i < EffectUtil.scaled(15, density); i++) {
                // With zero velocity, the flash stays in a 0.5 block column 1.5–2.5 above
                // position.
                mc.field_1687.method_8406(class_2398.field_17909,
                        pos.field_1352 + (Math.random() - 0.5) * 0.5,
                        pos.field_1351 + 1.0 + Math.random() * 1.0,
                        pos.field_1350 + (Math.random() - 0.5) * 0.5,
                        0, 0, 0);
            }
        });
    }
}
