/*
 * Plays a sound and sprays spark particles along the x and z axes, plus a square of rail block
 * dust, right away. Six ticks later it plays a second sound and throws iron block dust upward.
 * Both dust particles are built from registry lookups at the start of execute. The delayed task
 * reuses them along with pos and density, so it does no lookups of its own.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2388;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

import org.joml.Vector3f;

/**
 * Minecart rush: sparks shoot out along both axes over scattered rail dust,
 * then a burst of iron debris.
 */
public final class MinecartRushEffect implements KillEffect {

    /**
     * One shared particle with a fixed colour vector and 0.8f scale, reused by every spark on
     * every call.
     */
    private static final class_2390 SPARK =
            new class_2390(new Vector3f(1.0f, 0.95f, 0.2f), 0.8f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Rail block dust for minecart track look
        class_2680 railState = class_7923.field_41175
                .method_10223(new class_2960("minecraft", "rail")).method_9564();
        class_2388 railDust = new class_2388(class_2398.field_11217, railState);

        // Iron block dust for debris
        class_2680 ironState = class_7923.field_41175
                .method_10223(new class_2960("minecraft", "iron_block")).method_9564();
        class_2388 ironDust = new class_2388(class_2398.field_11217, ironState);

        class_243 pos = position.method_1031(0, 0.1, 0);

        // Minecart approach sound
        EffectUtil.playSound(class_3417.field_14784, 1.5f, 0.5f);

        // Spark trail on both sides
        for (int dir = 0; dir < 2; dir++) {
            // Pass dir 0 fires sparks along x and pass dir 1 along z. The chosen axis gets sign *
            // speed, a magnitude from 0.3 to 0.6 in either direction. The other horizontal axis
            // only jitters within ±0.05, and the upward value is 0.05 to 0.15.
            for (int i = 0; i < EffectUtil.scaled(15, density); i++) {
                double speed = 0.3 + Math.random() * 0.3;
                double sign = Math.random() > 0.5 ? 1 : -1;
                mc.field_1687.method_8406(SPARK,
                        pos.field_1352, pos.field_1351 + 0.3, pos.field_1350,
                        dir == 0 ? sign * speed : (Math.random() - 0.5) * 0.1,
                        0.05 + Math.random() * 0.1,
                        dir == 1 ? sign * speed : (Math.random() - 0.5) * 0.1);
            }
        }

        // Rail dust pile
        for (int i = 0; i < EffectUtil.scaled(30, density); i++) {
            // Spread over a 2.5-wide square (±1.25 on x and z) at pos height, with a small
            // sideways drift and 0.1 to 0.3 upward.
            mc.field_1687.method_8406(railDust,
                    pos.field_1352 + (Math.random() - 0.5) * 2.5,
                    pos.field_1351,
                    pos.field_1350 + (Math.random() - 0.5) * 2.5,
                    (Math.random() - 0.5) * 0.3, 0.1 + Math.random() * 0.2,
                    (Math.random() - 0.5) * 0.3);
        }

        // Explode at tick 6
        EffectUtil.scheduleTask(6, () -> {
            // The task runs six ticks later, so mc.field_1687 may have become null since the check
            // at the top of execute.
            if (mc.field_1687 == null) return;

            EffectUtil.playSound(class_3417.field_15152, 0.9f, 1.3f);

            // Iron debris fountain
            for (int i = 0; i < EffectUtil.scaled(25, density); i++) {
                mc.field_1687.method_8406(ironDust,
                        pos.field_1352 + (Math.random() - 0.5) * 1.5,
                        pos.field_1351 + Math.random() * 1.5,
                        pos.field_1350 + (Math.random() - 0.5) * 1.5,
                        (Math.random() - 0.5) * 0.4, 0.15 + Math.random() * 0.2,
                        (Math.random() - 0.5) * 0.4);
            }
        });
    }
}
