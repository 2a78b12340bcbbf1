package com.fendevex.effect.feature;

import com.fendevex.effect.config.CastleEffectConfig;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.joml.Vector3f;

/**
 * Environmental Spatial Shift.
 *
 * <p>Once activated, spawns a tinted particle dome and a rotating particle
 * ring around the local player each tick.  The tint is defined by the
 * current {@code activeColor}.  The shift lasts 40 ticks, with fewer dome
 * particles during the second half.
 *
 * <p>Designed to be cheap: no world-light modification, only particles.
 */
public final class EnvironmentShiftManager {

    private EnvironmentShiftManager() {}

    // ── Public colour presets ─────────────────────────────────────────────────

    public enum Color {
        GOLD   (1.0f, 0.75f, 0.0f),
        CRIMSON(0.8f, 0.05f, 0.05f),
        VOID   (0.25f, 0.0f, 0.6f),
        TEAL   (0.0f, 0.7f, 0.7f),
        NATURE (0.1f, 0.7f, 0.15f);

        final Vector3f rgb;
        Color(float r, float g, float b) { rgb = new Vector3f(r, g, b); }
    }

    // ── Transient state ───────────────────────────────────────────────────────

    private static int    ticksRemaining = 0;
    private static Color  activeColor   = Color.GOLD;
    private static int    tickPhase     = 0;

    /**
     * Activate the environment-shift.
     *
     * @param color tint color
     */
    public static void activate(Color color) {
        // With the feature off, activation is ignored, but a shift already running still finishes.
        // Activating again restarts the 40-tick count and the ring phase.
        if (!CastleEffectConfig.get().environmentShift) return;
        activeColor    = color;
        ticksRemaining = 40;
        tickPhase      = 0;
    }

    /** Called every client tick while active. */
    public static void tick(class_310 mc) {
        // At 0 the manager is idle. Losing the player or the world cancels the shift instead of
        // letting it count down.
        if (ticksRemaining <= 0) return;
        if (mc.field_1724 == null || mc.field_1687 == null) { reset(); return; }

        // The counter drops before drawing. Remaining values 39..21 (19 ticks) get 16 dome points,
        // and 20..0 (21 ticks) get 8.
        ticksRemaining--;
        tickPhase++;

        // Anchor is raised 1.0 on y from the player's position.
        class_243 pos = mc.field_1724.method_19538().method_1031(0, 1.0, 0);

        // Particle dome — random points on a sphere shell, drifting inward
        class_2390 dust = new class_2390(activeColor.rgb, 3.0f);
        int points = ticksRemaining > 20 ? 16 : 8; // fewer points near end
        for (int i = 0; i < points; i++) {
            double theta = Math.random() * Math.PI * 2;
            // acos(2u-1) spreads points evenly over the sphere instead of bunching them at the
            // poles. The shell radius is 6–8.
            double phi   = Math.acos(2.0 * Math.random() - 1.0);
            double r     = 6.0 + Math.random() * 2.0;
            double dx    = r * Math.sin(phi) * Math.cos(theta);
            double dy    = r * Math.sin(phi) * Math.sin(theta);
            double dz    = r * Math.cos(phi);
            // Velocity is -1% of the offset, so a point 7 blocks out starts moving 0.07 per tick
            // toward the centre.
            mc.field_1687.method_8406(dust, pos.field_1352 + dx, pos.field_1351 + dy, pos.field_1350 + dz,
                    -dx * 0.01, -dy * 0.01, -dz * 0.01); // pull inward
        }

        // Ring — burst every 4 ticks
        if (tickPhase % 4 == 0) {
            // tickPhase is already 1 on the first draw, so bursts land on phases 4, 8 … 40, ten in
            // all. Six points sit 60° apart at radius 3.5. The ring turns 0.32 rad between bursts
            // and each point moves outward at 0.15.
            for (int i = 0; i < 6; i++) {
                double angle = (Math.PI / 3) * i + tickPhase * 0.08;
                mc.field_1687.method_8406(class_2398.field_11207,
                        pos.field_1352 + 3.5 * Math.cos(angle),
                        pos.field_1351,
                        pos.field_1350 + 3.5 * Math.sin(angle),
                        Math.cos(angle) * 0.15, 0.02, Math.sin(angle) * 0.15);
            }
        }
    }

    /** Reset (world change, death, etc.). */
    public static void reset() {
        // activeColor is kept; the next activate() sets it again.
        ticksRemaining = 0;
        tickPhase      = 0;
    }

    public static boolean isActive() { return ticksRemaining > 0; }
}
