/*
 * Plays a two-stage burst centred one block above the given position. First comes an immediate
 * sphere of particles with a sound. Four ticks later a sphere of randomly coloured dust from a
 * fixed five-colour palette follows, with zero-velocity particles scattered in a box around it.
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
 * A first spherical burst of particles, then a colorful explosion of particles
 * — like a bed shattering into rainbow shards — followed by scattered particles around the spot.
 */
public final class BedBombEffect implements KillEffect {
    // Rainbow colors for the bed shard particles
    private static final class_2390[] BED_COLORS = {
        new class_2390(new Vector3f(1.0F, 0.3F, 0.3F), 2.0F), // Red-pink
        new class_2390(new Vector3f(0.3F, 0.5F, 1.0F), 2.0F), // Blue
        new class_2390(new Vector3f(1.0F, 1.0F, 0.3F), 2.0F), // Yellow
        new class_2390(new Vector3f(0.9F, 0.5F, 1.0F), 2.0F), // Purple
        new class_2390(new Vector3f(0.3F, 1.0F, 0.5F), 2.0F), // Green
    };

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 1.0, 0);

        // === Initial spherical burst ===
        for (int i = 0; i < EffectUtil.scaled(30, density); i++) {
            double theta = Math.random() * Math.PI * 2;
            // Taking phi as the acos of a value uniform in [-1, 1] spreads directions evenly over
            // the sphere instead of crowding them at the poles; theta picks the longitude.
            double phi = Math.acos(2 * Math.random() - 1);
            // Speeds of 0.35–0.6 make this first sphere faster than the later shards at 0.2–0.6.
            double speed = 0.35 + Math.random() * 0.25;
            // These components are the spherical-to-Cartesian conversion, so each velocity vector
            // has a length equal to speed.
            mc.field_1687.method_8406(class_2398.field_11204,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    speed * Math.sin(phi) * Math.cos(theta),
                    speed * Math.cos(phi),
                    speed * Math.sin(phi) * Math.sin(theta));
        }
        EffectUtil.playSound(class_3417.field_15152, 1.5F, 0.5F);

        // Runs four ticks later, so the two spheres read as separate pulses.
        EffectUtil.scheduleTask(4, () -> {
            if (mc.field_1687 == null) return;
            // === Rainbow shard explosion ===
            int total = EffectUtil.scaled(80, density);
            for (int i = 0; i < total; i++) {
                // The index ranges from 0 to 4; multiplying by the array length keeps it in range
                // if colours are added or removed.
                class_2390 color = BED_COLORS[(int)(Math.random() * BED_COLORS.length)];
                double theta = Math.random() * Math.PI * 2;
                double phi = Math.acos(2 * Math.random() - 1);
                double speed = 0.2 + Math.random() * 0.4;
                mc.field_1687.method_8406(color,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        speed * Math.sin(phi) * Math.cos(theta),
                        speed * Math.cos(phi),
                        speed * Math.sin(phi) * Math.sin(theta));
            }
            // === Also stationary particles scattered around the spot ===
            for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
                // With zero velocity these are placed in a 2 × 2 box reaching 2 blocks above the
                // centre.
                mc.field_1687.method_8406(class_2398.field_11236,
                        pos.field_1352 + (Math.random()-0.5)*2,
                        pos.field_1351 + Math.random()*2,
                        pos.field_1350 + (Math.random()-0.5)*2,
                        0, 0, 0);
            }
        });
    }
}
