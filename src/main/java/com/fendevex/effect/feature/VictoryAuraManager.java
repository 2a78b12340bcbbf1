package com.fendevex.effect.feature;

import com.fendevex.effect.config.CastleEffectConfig;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.joml.Vector3f;

/**
 * Victory Aura.
 *
 * After each kill, a short-lived aura of particles surrounds the player
 * and persists for {@value #TOTAL_TICKS} ticks (~2 seconds). The aura is
 * drawn in the colour specified by {@link CastleEffectConfig#auraColorRgb}.
 *
 * The aura is ticked once per client tick — call {@link #tick} from the
 * client-tick callback.
 *
 * Aura visual:
 *   - Coloured dust rising from the player's feet every tick
 *   - Small white dust puffs every 3 ticks
 *   - Occasional vertical bursts every 8 ticks for drama
 */
public final class VictoryAuraManager {

    /**
     * Static-only holder. The aura is one shared client-side timer.
     */
    private VictoryAuraManager() {}

    /**
     * Length of the aura in ticks. Each tick spawns particles once.
     */
    private static final int TOTAL_TICKS = 40; // 2 seconds @ 20 tps

    private static int ticksRemaining = 0;
    private static int tickPhase      = 0;

    /**
     * Tracks the last configured colour so the dust object is rebuilt only when the config value
     * changes.
     */
    private static int lastAuraColor = -1;
    private static class_2390 cachedDust = null;

    private static final class_2390 WHITE_DUST =
            new class_2390(new Vector3f(1.0f, 1.0f, 0.95f), 0.8f);

    // ── Event ────────────────────────────────────────────────────────────────

    public static void onKill() {
        if (!CastleEffectConfig.get().victoryAura) return;
        // A new kill restarts the full 40 ticks instead of extending them. The cadences restart
        // from the kill as well.
        ticksRemaining = TOTAL_TICKS;
        tickPhase      = 0;
    }

    // ── Per-tick update (call from ClientTick) ────────────────────────────────

    /** Called once per client tick. Spawns aura particles while active. */
    public static void tick(class_310 mc) {
        if (!CastleEffectConfig.get().victoryAura) {
            // Disabling mid-aura drops the remaining ticks, so re-enabling does not resume an old
            // aura.
            ticksRemaining = 0;
            return;
        }
        if (ticksRemaining <= 0) return;
        // Losing the player or world cancels the aura instead of pausing it.
        if (mc.field_1724 == null || mc.field_1687 == null) { ticksRemaining = 0; return; }

        // Decrementing before spawning still yields 40 spawning ticks (40 → 0).
        ticksRemaining--;
        tickPhase++;

        class_243 pos = mc.field_1724.method_19538();
        double cx = pos.field_1352, cy = pos.field_1351, cz = pos.field_1350;

        double spread = 0.35;
        int    perTick = 4;

        class_2390 dust = getAuraDust();

        for (int i = 0; i < perTick; i++) {
            double ox = (Math.random() - 0.5) * spread;
            double oz = (Math.random() - 0.5) * spread;
            double vy = 0.06 + Math.random() * 0.08;
            double vx = (Math.random() - 0.5) * 0.02;
            double vz = (Math.random() - 0.5) * 0.02;
            mc.field_1687.method_8406(dust, cx + ox, cy + Math.random() * 0.15, cz + oz, vx, vy, vz);
        }

        // White dust puff every 3 ticks
        if (tickPhase % 3 == 0) {
            double ox = (Math.random() - 0.5) * 0.2;
            double oz = (Math.random() - 0.5) * 0.2;
            mc.field_1687.method_8406(WHITE_DUST, cx + ox, cy + 0.05, cz + oz, 0, 0.1 + Math.random() * 0.06, 0);
        }

        // Vertical shoots every 8 ticks
        if (tickPhase % 8 == 0) {
            mc.field_1687.method_8406(class_2398.field_28479,
                    cx + (Math.random() - 0.5) * 0.5,
                    cy + Math.random() * 0.4,
                    cz + (Math.random() - 0.5) * 0.5,
                    0, 0.07, 0);
        }
    }

    public static void reset() {
        ticksRemaining = 0;
        tickPhase      = 0;
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private static class_2390 getAuraDust() {
        int rgb = CastleEffectConfig.get().auraColorRgb;
        if (rgb != lastAuraColor) {
            // Only the low 24 bits are read. Example: 0xFF8000 gives r 1.0, g 128/255 ≈ 0.50, b
            // 0.0.
            float r = ((rgb >> 16) & 0xFF) / 255.0f;
            float g = ((rgb >> 8)  & 0xFF) / 255.0f;
            float b = ( rgb        & 0xFF) / 255.0f;
            cachedDust = new class_2390(new Vector3f(r, g, b), 1.2f);
            lastAuraColor = rgb;
        }
        return cachedDust;
    }
}
