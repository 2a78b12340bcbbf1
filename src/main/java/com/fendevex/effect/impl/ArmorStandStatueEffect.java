/*
 * Plays a statue-and-crumble animation at a death spot. A stand entity is placed just above the
 * given position, and eight rings of stone-block dust climb it over the first 14 ticks. A task at
 * tick 30 then removes the stand and bursts gravel dust plus a second particle type. The delayed
 * tasks share pos, density and the two block-dust effects built once here, and each one re-checks
 * the world before drawing.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1531;
import net.minecraft.class_2248;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

/**
 * The target turns into a stone statue for ~1.5 s, which then crumbles.
 * Visual only — no real players are harmed.
 */
public final class ArmorStandStatueEffect implements KillEffect {
    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Lifted 0.1 so the stand and all the particles below share a base slightly above the
        // given point.
        class_243 pos = position.method_1031(0, 0.1, 0);

        // Place a fake armor stand at the death spot
        class_1531 stand = new class_1531(mc.field_1687, pos.field_1352, pos.field_1351, pos.field_1350);
        stand.method_5648(true);
        stand.method_5875(true); // no gravity
        stand.field_5960 = true;
        // The stand object is captured by the tick-30 task, which is the only place it is removed.
        EffectUtil.spawnFakeEntity(stand);

        // Stone and gravel dust particle types
        class_2248 stoneBlock = class_7923.field_41175.method_10223(
                        new class_2960("minecraft", "stone"));
        class_2680 stoneState = stoneBlock.method_9564();
        class_2388 stoneDust = new class_2388(
                class_2398.field_11217, stoneState);

        class_2248 gravelBlock = class_7923.field_41175.method_10223(
                        new class_2960("minecraft", "gravel"));
        class_2680 gravelState = gravelBlock.method_9564();
        class_2388 gravelDust = new class_2388(
                class_2398.field_11217, gravelState);

        // Every 2 ticks: a ring of stone particles, each ring a bit higher
        for (int t = 0; t < 8; t++) {
            // Ring t runs at tick 2t and height 0.25t, so ring 7 appears at tick 14, 1.75 above
            // the base.
            final int tick = t * 2;
            final double height = t * 0.25;
            EffectUtil.scheduleTask(tick, () -> {
                if (mc.field_1687 == null) return;
                for (int i = 0; i < EffectUtil.scaled(10, density); i++) {
                    double angle = Math.random() * Math.PI * 2;
                    // Radius falls between 0.4 and 0.9, leaving a hollow core around the stand.
                    double r = 0.4 + Math.random() * 0.5;
                    mc.field_1687.method_8406(stoneDust,
                            pos.field_1352 + r * Math.cos(angle), pos.field_1351 + height,
                            pos.field_1350 + r * Math.sin(angle),
                            0, 0.04, 0);
                }
            });
        }
        EffectUtil.playSound(class_3417.field_14574, 1.0F, 0.7F);
        // After 30 ticks, statue shatters (dust burst) and stand is removed
        EffectUtil.scheduleTask(30, () -> {
            if (mc.field_1687 == null) return;
            // Removal comes 16 ticks after the last ring at tick 14, so the full shell shows
            // before it breaks.
            stand.method_31472();
            EffectUtil.playSound(class_3417.field_15026, 1.2F, 0.8F);
            for (int i = 0; i < EffectUtil.scaled(60, density); i++) {
                // Gravel dust fills a column 0.8 wide and up to 2.5 high, with outward and upward
                // spread.
                mc.field_1687.method_8406(gravelDust,
                        pos.field_1352 + (Math.random()-0.5)*0.8, pos.field_1351 + Math.random()*2.5,
                        pos.field_1350 + (Math.random()-0.5)*0.8,
                        (Math.random()-0.5)*0.4, Math.random()*0.2, (Math.random()-0.5)*0.4);
            }
            for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
                mc.field_1687.method_8406(class_2398.field_11251,
                        pos.field_1352, pos.field_1351 + 1.5, pos.field_1350,
                        (Math.random()-0.5)*0.1, 0.04, (Math.random()-0.5)*0.1);
            }
        });
    }
}
