/*
 * Shows an upward drift and then, 20 ticks later, a downward crash, both around a point 0.2 above
 * the given position. The first stage plays a sound, spawns rising sky-blue dust and scatters
 * field_11214 particles around the base. The scheduled stage plays the same sound at a higher
 * pitch and rains class_5743 particles that go from SKY_BLUE to VOID_DARK. Density changes only
 * particle counts.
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
 * Gravity Flip
 *
 * Sky-blue trails float upward for a beat, then particles fading
 * from sky blue to void dark rain down hard toward the target.
 */
public final class GravityFlipEffect implements KillEffect {

    /**
     * Used by both stages: it colors the rising dust and is the start color of the crash
     * particles.
     */
    private static final Vector3f SKY_BLUE = new Vector3f(0.4f, 0.7f, 1.0f);
    private static final Vector3f VOID_DARK = new Vector3f(0.05f, 0.0f, 0.15f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 0.2, 0);

        // Phase 1: everything floats up
        EffectUtil.playSound(class_3417.field_14879, 0.7f, 0.5f);
        int count = EffectUtil.scaled(60, density);
        for (int i = 0; i < count; i++) {
            double vx = (Math.random() - 0.5) * 0.2;
            double vz = (Math.random() - 0.5) * 0.2;
            // Vertical speed is 0.25 to 0.8 while sideways speed stays within 0.1, so the column
            // mostly rises.
            double vy = 0.25 + Math.random() * 0.55; // float upward
            mc.field_1687.method_8406(new class_2390(SKY_BLUE, 1.3f),
                    pos.field_1352 + (Math.random() - 0.5) * 0.8, pos.field_1351,
                    pos.field_1350 + (Math.random() - 0.5) * 0.8, vx, vy, vz);
        }
        // Swirl around the base
        for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
            double a = Math.random() * Math.PI * 2;
            // Radius and angle are drawn separately, so points land anywhere within 2.0 of the
            // base.
            double r = Math.random() * 2.0;
            mc.field_1687.method_8406(class_2398.field_11214,
                    pos.field_1352 + r * Math.cos(a), pos.field_1351,
                    pos.field_1350 + r * Math.sin(a), 0, 0.15, 0);
        }

        // Phase 2: crash (at 20 ticks)
        EffectUtil.scheduleTask(20, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14879, 1.0f, 1.5f);
            // Violent crash downward, pulled toward the center
            for (int i = 0; i < EffectUtil.scaled(40, density); i++) {
                double theta = Math.random() * Math.PI * 2;
                // Start points sit 1 to 5 out and 3 to 8 up. The x and z velocity is the offset
                // back to the center times 0.12; for example r1 = 4 at theta = 0 gives vx = -0.48
                // and vz = 0, with vy fixed at -0.35, so the particles fall inward.
                double r1 = 1.0 + Math.random() * 4.0;
                double height = 3.0 + Math.random() * 5.0;
                mc.field_1687.method_8406(new class_5743(SKY_BLUE, VOID_DARK, 1.5f),
                        pos.field_1352 + r1 * Math.cos(theta), pos.field_1351 + height,
                        pos.field_1350 + r1 * Math.sin(theta),
                        (pos.field_1352 - (pos.field_1352 + r1 * Math.cos(theta))) * 0.12, -0.35,
                        (pos.field_1350 - (pos.field_1350 + r1 * Math.sin(theta))) * 0.12);
            }
        });
    }
}
