package com.fendevex.effect.feature;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_638;

import org.joml.Vector3f;

/**
 * Time-of-Day Effects.
 *
 * Reads the world time and returns:
 *   a) A multiplier applied to the base particle burst density.
 *   b) Extra particle variants (twilight sparkles / night shadows) spawned on top.
 *
 * Day ranges (Minecraft tick 0–24000):
 *   0–12999     → normal
 *   13000–14000 → twilight   — amber/rose sparkle overlay, +15 %
 *   14001–22999 → night      — blue shadow ring overlay, +45 %
 *   23000–23999 → twilight   — amber/rose sparkle overlay, +15 %
 */
public final class TimeOfDayEffect {

    /**
     * Static-only holder with no state.
     */
    private TimeOfDayEffect() {}

    /**
     * Returns a scale factor to apply to the base particle burst count for
     * the current world time.
     *
     * @param world ClientWorld (may be null)
     * @return      1.0, 1.15 or 1.45
     */
    public static float densityMultiplier(class_638 world) {
        if (world == null) return 1.0f;
        // The modulo folds absolute world time into one 0–23999 day, so multi-day worlds reuse the
        // same ranges.
        long t = world.method_8532() % 24000L;
        // 14000 is still twilight here and 14001 starts night. These bounds must match
        // applyVariant.
        if (t >= 13000L && t <= 14000L) return 1.15f; // twilight
        if (t > 14000L && t < 23000L)   return 1.45f; // night — more intense
        // 23000–23999 returns 1.15 like the earlier twilight range. 0–12999 falls through to 1.0.
        if (t >= 23000L)                return 1.15f; // late night
        return 1.0f;
    }

    /**
     * Spawns extra time-of-day-specific particle enhancements on top of the
     * base burst.
     *
     * Night    → deep blue shadow ring with slowly rising particles
     * Twilight → amber/rose sparkles rising
     *
     * @param center  world position of the death point
     * @param world   ClientWorld
     */
    public static void applyVariant(class_243 center, class_638 world) {
        // A null world spawns nothing, matching densityMultiplier's 1.0 fallback.
        if (world == null) return;
        long t = world.method_8532() % 24000L;

        // Same ranges as densityMultiplier. Changing one without the other makes the multiplier
        // and overlay disagree.
        if (t > 14000L && t < 23000L) {
            spawnNightOverlay(center, world);
        } else if ((t >= 13000L && t <= 14000L) || t >= 23000L) {
            spawnTwilightOverlay(center, world);
        }
    }

    // ── Overlays ──────────────────────────────────────────────────────────────

    private static void spawnNightOverlay(class_243 c, class_638 world) {
        // Deep blue shadow ring — slow upward drift
        var blueDust = new class_2390(new Vector3f(0.15f, 0.3f, 1.0f), 0.8f);
        for (int i = 0; i < 16; i++) {
            // π/8 steps give 16 points 22.5° apart. The radius varies from 1.0 to 1.4 so the ring
            // looks uneven.
            double angle = (Math.PI / 8) * i;
            double r = 1.0 + Math.random() * 0.4;
            world.method_8406(blueDust,
                    c.field_1352 + Math.cos(angle) * r, c.field_1351 + 0.1, c.field_1350 + Math.sin(angle) * r,
                    0, 0.02, 0);
        }
        // A few extra particles for atmosphere
        for (int i = 0; i < 10; i++) {
            world.method_8406(class_2398.field_11215,
                    c.field_1352 + (Math.random() - 0.5) * 2, c.field_1351 + 0.5 + Math.random() * 2,
                    c.field_1350 + (Math.random() - 0.5) * 2,
                    (Math.random() - 0.5) * 0.05, 0.04, (Math.random() - 0.5) * 0.05);
        }
    }

    private static void spawnTwilightOverlay(class_243 c, class_638 world) {
        // Amber/rose sparkles rising
        var orange = new class_2390(new Vector3f(1.0f, 0.55f, 0.15f), 0.9f);
        var pink   = new class_2390(new Vector3f(1.0f, 0.6f, 0.7f), 0.7f);
        for (int i = 0; i < 10; i++) {
            // Alternates colours, so 10 particles give 5 orange and 5 pink.
            class_2390 col = (i % 2 == 0) ? orange : pink;
            world.method_8406(col,
                    c.field_1352 + (Math.random() - 0.5) * 2,
                    c.field_1351 + 0.3 + Math.random() * 1.5,
                    c.field_1350 + (Math.random() - 0.5) * 2,
                    (Math.random() - 0.5) * 0.04, 0.05, (Math.random() - 0.5) * 0.04);
        }
    }
}
