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
 * "Crystal Shards" kill effect.
 *
 * <p>Three waves of shards, five ticks apart, shoot upward and outward
 * from the kill point: amethyst first, then magenta, then ice blue.</p>
 *
 * <p>At tick 16 a shatter burst of amethyst-to-ice-blue transition dust
 * and a handful of rising particles fills the area.</p>
 *
 * <p>Each shard is drawn as a short line of dust particles along its
 * direction of travel, getting smaller further out.</p>
 */
public final class CrystalShardsEffect implements KillEffect {
    /**
     * Colours are RGB in 0–1 and shared by every call. They are only read here, as inputs to new
     * dust options on each spawn.
     */
    private static final Vector3f AMETHYST = new Vector3f(0.6f, 0.2f, 0.9f);
    private static final Vector3f MAGENTA = new Vector3f(0.9f, 0.1f, 0.7f);
    private static final Vector3f ICE_BLUE = new Vector3f(0.5f, 0.8f, 1.0f);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        // Returns before any sound plays or task is scheduled. Each task re-checks because it runs
        // ticks later, when the field may be null again.
        if (mc.field_1687 == null) return;

        class_243 pos = position.method_1031(0, 0.2, 0);

        // Initial burst sounds
        EffectUtil.playSound(class_3417.field_26942, 1.2f, 0.8f);
        EffectUtil.playSound(class_3417.field_15081, 0.8f, 1.5f);

        // Waves at ticks 0, 5 and 10: amethyst, magenta, ice blue
        for (int wave = 0; wave < 3; wave++) {
            // The lambda needs an effectively final copy, because the loop variable wave changes.
            int waveIndex = wave;
            EffectUtil.scheduleTask(wave * 5, () -> {
                if (mc.field_1687 == null) return;
                // Computed inside each wave. Density 0.5 gives round(7.5) = 8 shards per wave, and
                // any density gives at least 1.
                int shards = EffectUtil.scaled(15, density);
                for (int i = 0; i < shards; i++) {
                    // Fan of directions — roughly upward hemisphere for visual clarity
                    double theta = Math.random() * Math.PI * 2.0;
                    // phi is measured from vertical and runs from 30° to 90°. So cos(phi) ≥ 0 and
                    // no shard heads downward; near 90° a shard moves flat.
                    double phi = Math.PI / 6 + Math.random() * Math.PI / 3.0;
                    // Speed is 0.3–0.65 per tick. The same vector is used for all three segments,
                    // so they travel together as one streak.
                    double speed = 0.3 + Math.random() * 0.35;

                    Vector3f color = (waveIndex == 0) ? AMETHYST : (waveIndex == 1) ? MAGENTA : ICE_BLUE;

                    // Three shrinking segments along the shard's direction
                    for (int seg = 0; seg < 3; seg++) {
                        // frac is 0, 1/3 and 2/3. Segments sit 0, 0.5 and 1.0 blocks out with
                        // scales 1.3, about 1.13 and about 0.97; the 1.5 block point is never
                        // reached.
                        double frac = seg / 3.0;
                        mc.field_1687.method_8406(
                                new class_2390(color, (float) (1.3 - frac * 0.5)),
                                pos.field_1352 + frac * 1.5 * Math.sin(phi) * Math.cos(theta),
                                pos.field_1351 + frac * 1.5 * Math.cos(phi),
                                pos.field_1350 + frac * 1.5 * Math.sin(phi) * Math.sin(theta),
                                speed * Math.sin(phi) * Math.cos(theta),
                                speed * Math.cos(phi),
                                speed * Math.sin(phi) * Math.sin(theta)
                        );
                    }
                }
                // Played once per wave, so it sounds at ticks 0, 5 and 10.
                EffectUtil.playSound(class_3417.field_26943, 0.5f, 1.2f);
            });
        }

        // Shatter burst at tick 16
        EffectUtil.scheduleTask(16, () -> {
            if (mc.field_1687 == null) return;
            // Scatter crystal particles
            for (int i = 0; i < EffectUtil.scaled(50, density); i++) {
                // Spread is ±1.25 horizontally and 0–3 up. scaled(50) is re-evaluated on each pass
                // but always gives the same bound.
                mc.field_1687.method_8406(
                        new class_5743(AMETHYST, ICE_BLUE, 1.0f),
                        pos.field_1352 + (Math.random() - 0.5) * 2.5,
                        pos.field_1351 + Math.random() * 3.0,
                        pos.field_1350 + (Math.random() - 0.5) * 2.5,
                        (Math.random() - 0.5) * 0.1, 0.04, (Math.random() - 0.5) * 0.1
                );
            }
            // Central flash
            for (int i = 0; i < EffectUtil.scaled(10, density); i++) {
                mc.field_1687.method_8406(class_2398.field_29645,
                        pos.field_1352 + (Math.random() - 0.5) * 2.0,
                        pos.field_1351 + Math.random() * 2.0,
                        pos.field_1350 + (Math.random() - 0.5) * 2.0,
                        0, 0.06, 0);
            }
        });
    }
}
