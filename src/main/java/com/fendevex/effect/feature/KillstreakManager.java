/*
 * Counts kills in a static streak and, once it reaches five, spawns rising particles around the
 * local player on every call to tick, adding more particle kinds at ten and fifteen. onKill raises
 * the count and shows a title, subtitle and sound at milestone counts. onPlayerDeath and reset
 * both zero the streak and the tick phase. tick must run once per client tick, because its phase
 * counter sets the every-2, every-3 and every-4 tick cadences. While killstreakEnabled is off,
 * onKill and tick do nothing, but the stored streak is kept.
 */
package com.fendevex.effect.feature;

import com.fendevex.effect.config.CastleEffectConfig;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.joml.Vector3f;

/**
 * Kill Streak Particles.
 *
 * Every kill increments a streak counter. From streak ≥ 5 the player gets a
 * persistent aura of particles around them until they die or the streak is reset.
 *
 * Streak levels:
 *   5–9   → light cyan sparkles (rising upward)
 *   10–14 → intensified: more cyan sparkles + purple bursts every 3 ticks
 *   ≥15   → additional red dust and flame bursts every 4 ticks
 *   Milestones: 5, 10, 15 and every further multiple of 5 show title text + a sound
 */
public final class KillstreakManager {

    private KillstreakManager() {}

    /**
     * Shared by onKill, tick and the reset methods, so turning the feature off and on again
     * resumes the old count.
     */
    private static int streak    = 0;
    /**
     * Advances only on ticks that draw particles (streak of five or more), so after a reset every
     * cadence starts again from phase zero.
     */
    private static int tickPhase = 0;

    private static final class_2390 CYAN_DUST =
            new class_2390(new Vector3f(0.0f, 0.9f, 1.0f), 1.2f);
    private static final class_2390 PURPLE_DUST =
            new class_2390(new Vector3f(0.7f, 0.0f, 1.0f), 1.2f);
    private static final class_2390 RED_DUST =
            new class_2390(new Vector3f(1.0f, 0.15f, 0.0f), 1.5f);

    // ── Event hooks ───────────────────────────────────────────────────────────

    public static void onKill() {
        // Kills made while the feature is off are not counted toward the streak or any milestone.
        if (!CastleEffectConfig.get().killstreakEnabled) return;
        streak++;
        // Receives the value after the increment, so the fifth kill passes s = 5 and triggers the
        // first milestone.
        checkMilestone(streak);
    }

    public static void onPlayerDeath() {
        streak    = 0;
        tickPhase = 0;
    }

    public static void reset() {
        streak    = 0;
        tickPhase = 0;
    }

    public static int getStreak() { return streak; }

    // ── Per-tick particle spawner ─────────────────────────────────────────────

    public static void tick(class_310 mc) {
        if (!CastleEffectConfig.get().killstreakEnabled) return;
        // Below five, tickPhase also stays unchanged, so the cadences begin fresh when the aura
        // first appears.
        if (streak < 5) return;
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // Phase 12 is divisible by 2, 3 and 4, so at level 3 the cyan, purple and red bursts all
        // land on the same tick once every 12 ticks.
        tickPhase++;
        class_243 pos = mc.field_1724.method_19538();
        double cx = pos.field_1352, cy = pos.field_1351, cz = pos.field_1350;
        double spread = 0.4;

        int level = streakLevel();

        // Base cyan sparkles — every other tick
        if (tickPhase % 2 == 0) {
            // Level 1 draws 3 sparkles per burst and levels 2 and 3 draw 5, giving 1.5 or 2.5 cyan
            // particles per tick on average.
            int perBurst = level >= 2 ? 5 : 3;
            for (int i = 0; i < perBurst; i++) {
                // With spread 0.4, horizontal offsets fall in [-0.2, 0.2) blocks around the
                // player.
                double ox = (Math.random() - 0.5) * spread;
                double oz = (Math.random() - 0.5) * spread;
                double vy = 0.05 + Math.random() * 0.08;
                double vx = (Math.random() - 0.5) * 0.015;
                double vz = (Math.random() - 0.5) * 0.015;
                mc.field_1687.method_8406(CYAN_DUST, cx + ox, cy + Math.random() * 0.1, cz + oz, vx, vy, vz);
            }
        }

        // Level 2: purple bursts every 3 ticks
        if (level >= 2 && tickPhase % 3 == 0) {
            for (int i = 0; i < 3; i++) {
                double ox = (Math.random() - 0.5) * 0.3;
                double oz = (Math.random() - 0.5) * 0.3;
                double vy = 0.07 + Math.random() * 0.09;
                mc.field_1687.method_8406(PURPLE_DUST,
                        cx + ox, cy + Math.random() * 0.15, cz + oz,
                        (Math.random() - 0.5) * 0.01, vy, (Math.random() - 0.5) * 0.01);
            }
        }

        // Level 3 (≥15): red furious burst every 4 ticks
        if (level >= 3 && tickPhase % 4 == 0) {
            mc.field_1687.method_8406(RED_DUST,
                    cx + (Math.random() - 0.5) * 0.35, cy + Math.random() * 0.1, cz + (Math.random() - 0.5) * 0.35,
                    (Math.random() - 0.5) * 0.02, 0.09 + Math.random() * 0.07, (Math.random() - 0.5) * 0.02);
            mc.field_1687.method_8406(class_2398.field_11240,
                    cx + (Math.random() - 0.5) * 0.25, cy + Math.random() * 0.1, cz + (Math.random() - 0.5) * 0.25,
                    0, 0.05 + Math.random() * 0.06, 0);
        }
    }

    // ── Internals ─────────────────────────────────────────────────────────────

    private static int streakLevel() {
        // Example: streak 12 fails the first test and passes the second, so it returns level 2.
        if (streak >= 15) return 3;
        if (streak >= 10) return 2;
        return 1;
    }

    private static void checkMilestone(int s) {
        class_310 mc = class_310.method_1551();
        // If the player or HUD is missing, the milestone display is skipped, but the kill still
        // stays counted.
        if (mc.field_1724 == null || mc.field_1705 == null) return;

        String titleKey    = null;
        String subtitleKey = null;
        boolean loudSound  = false;

        if (s == 5) {
            titleKey    = "castleeffect.killstreak.milestone.5.title";
            subtitleKey = "castleeffect.killstreak.milestone.5.subtitle";
        } else if (s == 10) {
            titleKey    = "castleeffect.killstreak.milestone.10.title";
            subtitleKey = "castleeffect.killstreak.milestone.10.subtitle";
        } else if (s == 15) {
            titleKey    = "castleeffect.killstreak.milestone.15.title";
            subtitleKey = "castleeffect.killstreak.milestone.15.subtitle";
            loudSound   = true;
        } else if (s > 15 && s % 5 == 0) {
            titleKey    = "castleeffect.killstreak.milestone.godlike.title";
            subtitleKey = "castleeffect.killstreak.milestone.godlike.subtitle";
            loudSound   = true;
        }

        if (titleKey == null) return;

        mc.field_1705.method_34004(class_2561.method_43471(titleKey));
        // The subtitle key is formatted with the streak count as its argument.
        mc.field_1705.method_34002(class_2561.method_43469(subtitleKey, s));
        mc.field_1705.method_34001(5, 45, 15);

        if (loudSound) {
            // Loud milestones (15 and above) add this quieter extra sound before the main one and
            // raise the main pitch from 1.2 to 1.6.
            playSound(mc, class_3417.field_14865, 0.4f, 1.8f);
        }
        playSound(mc, class_3417.field_14709, 1.0f, loudSound ? 1.6f : 1.2f);
    }

    private static void playSound(class_310 mc, class_3414 sound, float vol, float pitch) {
        if (mc.field_1687 != null && mc.field_1724 != null) {
            mc.field_1687.method_8396(mc.field_1724, mc.field_1724.method_24515(), sound, class_3419.field_15248, vol, pitch);
        }
    }
}
