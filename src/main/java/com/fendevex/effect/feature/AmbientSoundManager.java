package com.fendevex.effect.feature;

import com.fendevex.effect.api.EffectCategory;
import com.fendevex.effect.impl.EffectUtil;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_746;

/**
 * Layered ambient audio system.
 *
 * <p>Contract:
 * <ul>
 *   <li>One primary sound — mapped by {@link EffectCategory}, never simultaneous.</li>
 *   <li>Optional secondary layers delayed by a few ticks and quiet.</li>
 *   <li>Zero simultaneous loud sounds — layers are delayed and low-volume.</li>
 * </ul>
 */
public final class AmbientSoundManager {

    private AmbientSoundManager() {}

    /**
     * Play a primary category sound plus optional delayed ambient layers.
     *
     * @param pos      kill position (currently unused)
     * @param player   local player as sound emitter
     * @param category effect category → primary sound mapping
     */
    public static void playLayered(class_243 pos, class_746 player, EffectCategory category) {
        // A null player plays nothing. The world comes from the player, so the layers use that
        // same world.
        if (player == null) return;
        class_1937 world = player.method_37908();

        // Only LEGENDARY gets the delayed layers; every other category gets the single quiet
        // sound.
        if (category == EffectCategory.LEGENDARY) {
            playLegendary(pos, player, world);
        } else {
            playNormal(pos, player, world);
        }
    }

    // ── Per-category patches ──────────────────────────────────────────────────

    /**
     * NORMAL — single quiet sound with a slightly randomised pitch. No stacking.
     */
    private static void playNormal(class_243 pos, class_746 player, class_1937 world) {
        // Pitch falls in 0.85 to 1.15.
        float pitch = 0.85f + (float)(Math.random() * 0.30f);
        world.method_8396(player, player.method_24515(),
                class_3417.field_26980, class_3419.field_15248,
                0.55f, pitch);
    }

    /**
     * LEGENDARY — primary hit followed by two quieter delayed layers.
     */
    private static void playLegendary(class_243 pos, class_746 player, class_1937 world) {
        // Primary hit
        world.method_8396(player, player.method_24515(),
                class_3417.field_14703, class_3419.field_15248,
                0.70f, 1.30f);

        // Layer 1 — quiet echo at +8 ticks
        EffectUtil.scheduleTask(8, () -> {
            // Runs 8 ticks after the primary call, so the player's state is re-checked before
            // playing. The world is the one captured when the task was scheduled.
            if (!player.method_5805() || player.method_31481()) return;
            world.method_8396(player, player.method_24515(),
                    class_3417.field_14703, class_3419.field_15248,
                    0.42f, 0.90f);
        });

        // Layer 2 — faint low-pitch layer at +18 ticks
        EffectUtil.scheduleTask(18, () -> {
            if (!player.method_5805() || player.method_31481()) return;
            world.method_8396(player, player.method_24515(),
                    class_3417.field_19344, class_3419.field_15248,
                    0.25f, 0.65f);
        });
    }
}
