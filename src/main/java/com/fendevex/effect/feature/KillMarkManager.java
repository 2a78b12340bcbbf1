package com.fendevex.effect.feature;

import com.fendevex.effect.api.EffectCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.joml.Vector3f;

/**
 * Ground Kill Mark System.
 *
 * <p>Places a persistent ground "mark" at the death position — a glowing
 * particle ring that stays for 200 ticks and fades out over the last
 * 60 ticks.
 *
 * <p>Legendary kills get a richer mark with rising golden particles.
 * Maximum 8 simultaneous marks for performance.
 */
public final class KillMarkManager {

    private KillMarkManager() {}

    // ── Config ────────────────────────────────────────────────────────────────

    private static final int MARK_TICKS = 200;
    /**
     * A mark lives 200 ticks. Opacity stays at 1 for the first 140, then falls linearly over the
     * last 60.
     */
    private static final int FADE_TICKS = 60;
    private static final int MAX_MARKS  = 8;

    // ── Mark record ───────────────────────────────────────────────────────────

    private record KillMark(
            class_243 pos,
            EffectCategory cat,
            int    birthTick,
            int    expiryTick
    ) {
        /** 0 = just born, 1 = about to expire */
        float ageFraction(int now) {
            return (float)(now - birthTick) / (expiryTick - birthTick);
        }

        /** Opacity [0 → 1] accounting for fade window. */
        float opacity(int now) {
            int remaining = expiryTick - now;
            // Example: 30 ticks left gives 0.5. tick() removes marks at expiry before rendering,
            // so the value seen there stays above 0.
            return remaining < FADE_TICKS ? remaining / (float) FADE_TICKS : 1f;
        }
    }

    // ── State ─────────────────────────────────────────────────────────────────

    private static final List<KillMark> ACTIVE = new ArrayList<>();
    /**
     * A private counter advanced only by tick(). Birth and expiry use its units, so reset() clears
     * the marks together with it.
     */
    private static int tick = 0;

    // ── API ───────────────────────────────────────────────────────────────────

    /** Place a new kill mark at {@code pos}. */
    public static void placeMark(class_243 pos, EffectCategory cat) {
        // Once 8 marks are active, new marks are dropped rather than replacing old ones.
        if (ACTIVE.size() >= MAX_MARKS) return; // drop if ceiling reached
        ACTIVE.add(new KillMark(pos, cat, tick, tick + MARK_TICKS));
    }

    /** Called each tick to animate and expire marks. */
    public static void tick() {
        tick++;
        class_310 mc = class_310.method_1551();
        // The counter advances even with no world, and all marks are discarded then.
        if (mc.field_1687 == null) { ACTIVE.clear(); return; }

        Iterator<KillMark> it = ACTIVE.iterator();
        while (it.hasNext()) {
            KillMark m = it.next();
            if (tick >= m.expiryTick()) { it.remove(); continue; }

            // Below 0.5 opacity (under 30 ticks left), the ring draws every 8 ticks instead of
            // every 4.
            float opacity = m.opacity(tick);
            // Spawn ring particles every 4 ticks, every 8 once mostly faded
            if (tick % (opacity < 0.5f ? 8 : 4) == 0) {
                spawnRing(m, mc.field_1687, opacity);
            }
        }
    }

    /** Clears all marks. */
    public static void reset() {
        ACTIVE.clear();
        tick = 0;
    }

    // ── Ring renderer ─────────────────────────────────────────────────────────

    private static void spawnRing(KillMark m, class_638 world, float opacity) {
        class_243 pos = m.pos();
        boolean leg = m.cat() == EffectCategory.LEGENDARY;

        // Floors keep a nearly faded ring visible at sizes 0.15 and 0.10.
        float outerSize = Math.max(0.15f, 0.65f * opacity);
        float innerSize = Math.max(0.10f, 0.45f * opacity);

        class_2390 outer = leg
                ? new class_2390(new Vector3f(0.85f, 0.07f, 0.07f), outerSize)
                : new class_2390(new Vector3f(1.0f,  0.84f, 0.0f),  outerSize);
        class_2390 inner = new class_2390(
                new Vector3f(1.0f, 0.9f, 0.2f), innerSize);

        // Ring points — more for legendary
        int pts = (int)((leg ? 20 : 14) * Math.max(0.3f, opacity));
        double ringR = leg ? 1.3 : 0.9;
        double groundY = pos.field_1351 - 0.1;

        for (int i = 0; i < pts; i++) {
            double a = (2 * Math.PI / pts) * i;
            world.method_8406(outer,
                    pos.field_1352 + Math.cos(a) * ringR, groundY,
                    pos.field_1350 + Math.sin(a) * ringR,
                    0, 0, 0);
            if (leg) {
                world.method_8406(inner,
                        pos.field_1352 + Math.cos(a) * 0.55, groundY,
                        pos.field_1350 + Math.sin(a) * 0.55,
                        0, 0, 0);
            }
        }

        // Legendary: rising golden sparks
        if (leg && opacity > 0.4f && tick % 8 == 0) {
            // Needs opacity above 0.4 (more than 24 ticks left) and a tick divisible by 8, so the
            // sparks appear on at most every other ring.
            for (int i = 0; i < 3; i++) {
                double a = Math.random() * Math.PI * 2;
                double r = 0.3 + Math.random() * 1.1;
                world.method_8406(
                        new class_2390(new Vector3f(1.0f, 0.75f, 0.0f), 0.5f * opacity),
                        pos.field_1352 + Math.cos(a) * r, pos.field_1351, pos.field_1350 + Math.sin(a) * r,
                        0, 0.06 + Math.random() * 0.08, 0);
            }
        }
    }
}
