/*
 * Runs a timed acid effect just above the given point. Fourteen tasks queued at delays 0 to 13
 * each spawn a layer of bubbles and green dust that climbs higher with each step. A separate task
 * at delay 7 adds a two-colour cloud mixed with smoke, so the cloud appears while bubbling is
 * still under way. The three colour vectors are shared constants, while the particle options
 * wrapping them are built anew for each spawn.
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
 * "Chemical Dissolution - First the bubble of mobs explodes,
 * then chemical ooze turns into smoke and everything is covered, and the enemies disappear."
 * 2-phase: bubbling → chemical explosion with smoke
 */
public final class ChemicalDissolutionEffect implements KillEffect {

    private static final Vector3f ACID_GREEN = new Vector3f(0.3f, 0.9f, 0.1f);
    private static final Vector3f ACID_YELLOW = new Vector3f(0.8f, 1.0f, 0.0f);
    private static final Vector3f BILE_DARK = new Vector3f(0.2f, 0.4f, 0.05f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Raised only 0.1 so the bubbling starts near ground level.
        class_243 pos = position.method_1031(0, 0.1, 0);
        EffectUtil.playSound(class_3417.field_14565, 0.9f, 0.6f);

        // Phase 1: Bubbling acid (14 ticks)
        int bubbleTicks = 14;
        for (int t = 0; t < bubbleTicks; t++) {
            // The loop variable changes, so a per-iteration copy is needed for the lambda to
            // capture; it sets how high that step's layer sits.
            int tick = t;
            EffectUtil.scheduleTask(t, () -> {
                if (mc.field_1687 == null) return;
                // The count is computed inside each task, giving eight base particles of each kind
                // per step before scaling.
                int count = EffectUtil.scaled(8, density);
                for (int i = 0; i < count; i++) {
                    // Heights climb with the step: at tick 13 bubbles start 1.04 above pos and the
                    // green dust 1.3, spread over squares 1.5 and 1.2 wide respectively.
                    mc.field_1687.method_8406(class_2398.field_11223,
                            pos.field_1352 + (Math.random() - 0.5) * 1.5,
                            pos.field_1351 + tick * 0.08,
                            pos.field_1350 + (Math.random() - 0.5) * 1.5,
                            (Math.random() - 0.5) * 0.05, 0.06,
                            (Math.random() - 0.5) * 0.05);
                    mc.field_1687.method_8406(new class_2390(ACID_GREEN, 1.0f),
                            pos.field_1352 + (Math.random() - 0.5) * 1.2,
                            pos.field_1351 + tick * 0.1,
                            pos.field_1350 + (Math.random() - 0.5) * 1.2, 0, 0.06, 0);
                }
            });
        }

        // Phase 2: Chemical explosion at tick 7 (peak bubbling)
        EffectUtil.scheduleTask(7, () -> {
            // Queued at delay 7, in the middle of the fourteen bubbling tasks, so the explosion
            // overlaps the bubbling rather than following it.
            if (mc.field_1687 == null) return;

            EffectUtil.playSound(class_3417.field_15222, 0.7f, 0.8f);

            // Colored explosion cloud
            for (int i = 0; i < EffectUtil.scaled(35, density); i++) {
                // Each pass spawns one cloud particle and one smoke particle, so the scaled count
                // of 35 yields twice that many particles; the cloud drifts up at 0.06 while the
                // smoke is given no motion.
                mc.field_1687.method_8406(
                        new class_5743(ACID_YELLOW, BILE_DARK, 1.2f),
                        pos.field_1352 + (Math.random() - 0.5) * 2.0,
                        pos.field_1351 + Math.random() * 1.5,
                        pos.field_1350 + (Math.random() - 0.5) * 2.0,
                        (Math.random() - 0.5) * 0.08, 0.06,
                        (Math.random() - 0.5) * 0.08);
                // Dense smoke obscuring
                mc.field_1687.method_8406(class_2398.field_11241,
                        pos.field_1352 + (Math.random() - 0.5) * 1.8,
                        pos.field_1351 + Math.random() * 1.2,
                        pos.field_1350 + (Math.random() - 0.5) * 1.8, 0, 0, 0);
            }
        });

    }
}
