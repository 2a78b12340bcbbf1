/*
 * Plays a card-reading kill effect around a point one block above the target. Five rectangular
 * outlines appear one after another on a circle. Then a task at delay 22 plays a sound and
 * releases a wide reveal of coloured and plain particles. Each card task picks its own centre and
 * draws four edges point by point, so a card's height is fixed within that card but random between
 * cards.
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

public final class TarotCardsEffect implements KillEffect {

    private static final Vector3f CARD_GOLD   = new Vector3f(1.00f, 0.85f, 0.10f);
    private static final Vector3f CARD_PURPLE = new Vector3f(0.60f, 0.00f, 0.90f);
    private static final Vector3f CARD_IVORY  = new Vector3f(0.95f, 0.90f, 0.80f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 1.0, 0);
        EffectUtil.playSound(class_3417.field_14545, 0.7f, 1.1f);

        // five card outlines appear one after another around the target
        int cards = 5;
        for (int c = 0; c < cards; c++) {
            // Cards sit 72° apart on a circle of radius 1.4 and spawn at delays 0, 4, 8, 12 and
            // 16; the loop values are copied into finals so each lambda keeps its own.
            final double orbitAngle = 2 * Math.PI / cards * c;
            final double orbR = 1.4;
            final int spawnTick = c * 4;
            final int cardIndex = c;

            EffectUtil.scheduleTask(spawnTick, () -> {
                if (mc.field_1687 == null) return;
                double cx = pos.field_1352 + orbR * Math.cos(orbitAngle);
                double cy = pos.field_1351 + 0.5 + Math.random() * 0.5;
                // Only the centre moves around the circle; every outline lies in a plane of fixed
                // z, whatever the card's angle.
                double cz = pos.field_1350 + orbR * Math.sin(orbitAngle);
                // card rectangle outline (w=0.3, h=0.5 blocks)
                double w = 0.30, h = 0.50;
                int edge = EffectUtil.scaled(10, density);
                // Cards 0, 2 and 4 get gold top and bottom edges, and cards 1 and 3 get purple
                // ones; the side edges are ivory on every card.
                Vector3f color = (cardIndex % 2 == 0) ? CARD_GOLD : CARD_PURPLE;
                for (int i = 0; i < edge; i++) {
                    // t runs from 0 up to (edge-1)/edge, so each edge stops one step short of its
                    // far corner: with 10 points and w = 0.30, the top edge covers x offsets -0.15
                    // to 0.12.
                    double t = i / (double) edge;
                    // top edge
                    mc.field_1687.method_8406(new class_2390(color, 0.6f),
                            cx + (t - 0.5) * w, cy + h / 2, cz, 0, 0.01, 0);
                    // bottom edge
                    mc.field_1687.method_8406(new class_2390(color, 0.6f),
                            cx + (t - 0.5) * w, cy - h / 2, cz, 0, 0.01, 0);
                    // left edge
                    mc.field_1687.method_8406(new class_2390(CARD_IVORY, 0.6f),
                            cx - w / 2, cy + (t - 0.5) * h, cz, 0, 0.01, 0);
                    // right edge
                    mc.field_1687.method_8406(new class_2390(CARD_IVORY, 0.6f),
                            cx + w / 2, cy + (t - 0.5) * h, cz, 0, 0.01, 0);
                }
            });
        }

        // reveal burst
        EffectUtil.scheduleTask(22, () -> {
            if (mc.field_1687 == null) return;
            EffectUtil.playSound(class_3417.field_14565, 0.8f, 1.5f);
            // Delay 22 follows the last card at 16; reveal particles fill a 3 by 3 area up to 2
            // blocks above pos and rise at 0.06.
            for (int i = 0; i < EffectUtil.scaled(50, density); i++) {
                mc.field_1687.method_8406(new class_5743(CARD_GOLD, CARD_PURPLE, 1.0f),
                        pos.field_1352 + (Math.random()-0.5)*3, pos.field_1351 + Math.random()*2, pos.field_1350 + (Math.random()-0.5)*3,
                        (Math.random()-0.5)*0.2, 0.06, (Math.random()-0.5)*0.2);
            }
            for (int i = 0; i < EffectUtil.scaled(15, density); i++) {
                mc.field_1687.method_8406(class_2398.field_11215,
                        pos.field_1352 + (Math.random()-0.5)*3, pos.field_1351 + Math.random()*2, pos.field_1350 + (Math.random()-0.5)*3,
                        0, 0.08, 0);
            }
        });
    }
}
