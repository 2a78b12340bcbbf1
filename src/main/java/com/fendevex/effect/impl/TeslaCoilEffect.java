/*
 * Plays an electric kill effect at a point 0.1 above the target. Four bolts strike at points on a
 * circle with staggered delays, while particle arcs from each point to the centre appear at once.
 * A task at delay 8 then raises a tall particle column. Each node's coordinates are computed once
 * and shared by its bolt task and its arc.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_5743;

import org.joml.Vector3f;

public final class TeslaCoilEffect implements KillEffect {

    private static final Vector3f PLASMA_BLUE  = new Vector3f(0.20f, 0.50f, 1.00f);
    private static final Vector3f PLASMA_WHITE = new Vector3f(0.70f, 0.85f, 1.00f);
    private static final Vector3f ELECTRIC_ARC = new Vector3f(0.50f, 0.80f, 1.00f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 0.1, 0);
        EffectUtil.playSound(class_3417.field_14956, 0.8f, 1.8f);

        // four lightning strikes converge from cardinal directions
        int nodes = 4;
        double orbitR = 1.8;
        for (int n = 0; n < nodes; n++) {
            // The four nodes are 90° apart on radius 1.8, so node 0 lies at +1.8 on x and node 1
            // at +1.8 on z; their bolts fire at delays 0, 3, 6 and 9.
            double angle = 2 * Math.PI / nodes * n;
            double nx = pos.field_1352 + orbitR * Math.cos(angle);
            double nz = pos.field_1350 + orbitR * Math.sin(angle);

            EffectUtil.scheduleTask(n * 3, () -> {
                if (mc.field_1687 == null) return;
                // Each bolt is built fresh inside its task, placed at its node and passed to
                // EffectUtil.spawnFakeEntity.
                class_1538 bolt = new class_1538(class_1299.field_6112, mc.field_1687);
                bolt.method_24203(nx, pos.field_1351, nz);
                bolt.method_29498(true); // visual-only bolt
                EffectUtil.spawnFakeEntity(bolt);
            });

            // arcing particle line from node to center
            for (int step = 0; step < EffectUtil.scaled(10, density); step++) {
                // frac runs from 0 toward 1 without reaching it, so the arc ends one step short of
                // the centre. The sine lift is zero at the node and peaks midway at 1.8 blocks
                // above pos, with ±0.15 sideways jitter.
                double frac = step / (double) EffectUtil.scaled(10, density);
                double arcX = nx + (pos.field_1352 - nx) * frac + (Math.random()-0.5)*0.3;
                double arcZ = nz + (pos.field_1350 - nz) * frac + (Math.random()-0.5)*0.3;
                double arcY = pos.field_1351 + 1.0 + Math.sin(frac * Math.PI) * 0.8;
                mc.field_1687.method_8406(new class_2390(PLASMA_BLUE, 1.0f), arcX, arcY, arcZ, 0, 0.02, 0);
            }
        }

        // central plasma column
        EffectUtil.scheduleTask(8, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14865, 0.5f, 1.5f);
            // Column particles stay within ±0.2 of the centre, span 5 blocks of height and rise at
            // 0.10; delay 8 puts them before the last bolt at 9.
            for (int i = 0; i < EffectUtil.scaled(40, density); i++) {
                mc.field_1687.method_8406(new class_5743(ELECTRIC_ARC, PLASMA_WHITE, 1.5f),
                        pos.field_1352 + (Math.random()-0.5)*0.4, pos.field_1351 + Math.random()*5.0, pos.field_1350 + (Math.random()-0.5)*0.4,
                        (Math.random()-0.5)*0.08, 0.10, (Math.random()-0.5)*0.08);
            }
            for (int i = 0; i < EffectUtil.scaled(12, density); i++) {
                mc.field_1687.method_8406(class_2398.field_29644,
                        pos.field_1352 + (Math.random()-0.5)*2, pos.field_1351 + Math.random()*3, pos.field_1350 + (Math.random()-0.5)*2,
                        (Math.random()-0.5)*0.2, 0.05, (Math.random()-0.5)*0.2);
            }
        });
    }
}
