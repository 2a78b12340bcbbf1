/*
 * Plays a confetti kill effect one block above the given position: an immediate spherical burst of
 * randomly coloured particles, plus a scattered burst above the target, then a task at delay 6
 * plays a higher sound and spawns two more particle types.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

import org.joml.Vector3f;

public final class SurprisePartyEffect implements KillEffect {

    /**
     * Six prebuilt confetti particles shared by every call; the index (int)(random × 6) picks one
     * uniformly from 0 to 5.
     */
    private static final class_2390[] CONFETTI = new class_2390[] {
        new class_2390(new Vector3f(1.00f, 0.20f, 0.20f), 1.5f),
        new class_2390(new Vector3f(0.20f, 0.60f, 1.00f), 1.5f),
        new class_2390(new Vector3f(0.20f, 1.00f, 0.30f), 1.5f),
        new class_2390(new Vector3f(1.00f, 0.90f, 0.10f), 1.5f),
        new class_2390(new Vector3f(1.00f, 0.30f, 0.90f), 1.5f),
        new class_2390(new Vector3f(0.90f, 0.50f, 0.00f), 1.5f)
    };

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 1.0, 0);
        EffectUtil.playSound(class_3417.field_14709, 0.8f, 1.2f);

        // confetti blast
        int total = EffectUtil.scaled(80, density);
        for (int i = 0; i < total; i++) {
            class_2390 c = CONFETTI[(int)(Math.random() * CONFETTI.length)];
            double theta = Math.random() * Math.PI * 2;
            // Using acos of a uniform value spreads directions evenly over a sphere; here the
            // cosine term drives the y velocity, and speeds range from 0.15 to 0.45.
            double phi   = Math.acos(2 * Math.random() - 1);
            double speed = 0.15 + Math.random() * 0.30;
            mc.field_1687.method_8406(c,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    speed * Math.sin(phi) * Math.cos(theta),
                    speed * Math.cos(phi),
                    speed * Math.sin(phi) * Math.sin(theta));
        }

        // burst above the target, then a delayed second burst
        for (int i = 0; i < EffectUtil.scaled(12, density); i++) {
            // The x velocity argument is i/12.0, so it grows with the index: 0 for the first
            // particle and 0.5 for the seventh.
            mc.field_1687.method_8406(class_2398.field_11224,
                    pos.field_1352 + (Math.random()-0.5)*1.5, pos.field_1351 + 1.0 + Math.random()*1.0, pos.field_1350 + (Math.random()-0.5)*1.5,
                    i/12.0, 0, 0);
        }

        EffectUtil.scheduleTask(6, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14709, 0.6f, 1.8f);
            // The delayed burst covers a 2.5-block-wide area. The first type sits 1.5 to 3.0
            // blocks above pos with a 0.05 upward speed, and the second sits 1.0 to 2.5 above with
            // no speed.
            for (int i = 0; i < EffectUtil.scaled(15, density); i++) {
                mc.field_1687.method_8406(class_2398.field_11201,
                        pos.field_1352 + (Math.random()-0.5)*2.5, pos.field_1351 + 1.5 + Math.random()*1.5, pos.field_1350 + (Math.random()-0.5)*2.5,
                        0, 0.05, 0);
                mc.field_1687.method_8406(class_2398.field_11211,
                        pos.field_1352 + (Math.random()-0.5)*2.5, pos.field_1351 + 1.0 + Math.random()*1.5, pos.field_1350 + (Math.random()-0.5)*2.5,
                        0, 0, 0);
            }
        });
    }
}
