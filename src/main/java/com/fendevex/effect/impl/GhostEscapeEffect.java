/*
 * Builds a shrinking, rising column from elliptical rings of class_5743 dots, one ring per
 * schedule value for 25 values, starting 0.2 above the position. At schedule value 20 it spawns
 * field_22246 and SOUL_CYAN dots in a cloud 3 to 4.5 units above. Each later ring sits 0.14 higher
 * than the one before. Its x radius shrinks by 0.008 and its z radius by 0.005 per tick, and the
 * ring rotates 0.05 radians further each tick.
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
 * Victim's body fades to white mist, ghost rises and flees.
 */
public final class GhostEscapeEffect implements KillEffect {

    private static final Vector3f GHOST_WHITE = new Vector3f(0.85F, 0.9F, 0.95F);
    private static final Vector3f GHOST_FADE = new Vector3f(0.6F, 0.65F, 0.7F);
    private static final Vector3f SOUL_CYAN = new Vector3f(0.3F, 0.85F, 0.85F);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 0.2, 0);
        EffectUtil.playSound(class_3417.field_14813, 0.6f, 1.5f);

        for (int t = 0; t < 25; t++) {
            final int tick = t;
            EffectUtil.scheduleTask(t, () -> {
                if (mc.field_1687 == null) return;
                // At tick 24, the last one, h is pos y + 3.36, rx is 0.158 and rz is 0.13.
                double h = pos.field_1351 + tick * 0.14;
                double rx = 0.35 - tick * 0.008;
                double rz = 0.25 - tick * 0.005;
                if (rx < 0.05) return;
                int pts = EffectUtil.scaled(10, density);
                for (int i = 0; i < pts; i++) {
                    // Points are evenly spaced around the ellipse, and tick·0.05 shifts the
                    // starting angle each step so that successive rings twist; with pts 10,
                    // neighbouring points are 36 degrees apart.
                    double angle = 2 * Math.PI / pts * i + tick * 0.05;
                    mc.field_1687.method_8406(new class_5743(GHOST_WHITE, GHOST_FADE, 1.2F),
                            pos.field_1352 + rx * Math.cos(angle), h, pos.field_1350 + rz * Math.sin(angle),
                            0, 0.02, 0);
                }
            });
        }

        // Value 20 falls inside the ring sequence of 0 to 24, so the upper cloud appears while the
        // column is still rising.
        EffectUtil.scheduleTask(20, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_21949, 0.6f, 1.8f);
            // These spawns gather within ±0.4 horizontally at 3.5 to 4.5 above pos, just over the
            // top ring at about 3.36, and drift upward at 0.05.
            for (int i = 0; i < EffectUtil.scaled(25, density); i++)
                mc.field_1687.method_8406(class_2398.field_22246,
                        pos.field_1352 + (Math.random() - 0.5) * 0.8,
                        pos.field_1351 + 3.5 + Math.random() * 1.0,
                        pos.field_1350 + (Math.random() - 0.5) * 0.8, (Math.random() - 0.5) * 0.06, 0.05, (Math.random() - 0.5) * 0.06);
            // The SOUL_CYAN dots spread wider, ±0.75 horizontally at 3.0 to 4.5 above pos, with
            // sideways drift of up to ±0.04.
            for (int i = 0; i < EffectUtil.scaled(15, density); i++)
                mc.field_1687.method_8406(new class_2390(SOUL_CYAN, 0.8F),
                        pos.field_1352 + (Math.random() - 0.5) * 1.5,
                        pos.field_1351 + 3.0 + Math.random() * 1.5,
                        pos.field_1350 + (Math.random() - 0.5) * 1.5, (Math.random() - 0.5) * 0.08, 0.04, (Math.random() - 0.5) * 0.08);
        });
    }
}
