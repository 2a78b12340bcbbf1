/*
 * Shows a short-lived on-screen notice after the active effect is cycled, driven by one static
 * countdown. cycleNext picks the next enabled registry id after the current one, saves the config
 * and restarts the countdown; tick counts it down each client tick and reset zeroes it. render
 * draws a gold-framed box with the effect name and a hint only while the countdown is positive and
 * the HUD option is on.
 */
package com.fendevex.effect.ui;

import com.fendevex.effect.api.EffectRegistry;
import com.fendevex.effect.config.CastleEffectConfig;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Renders a subtle HUD indicator when "Quick switch" ({@code G} by default)
 * has changed the active effect. Hidden again after {@link #DISPLAY_TICKS} ticks.
 */
public final class QuickSwitchHud {

    private static final int DISPLAY_TICKS = 60; // 3s

    private QuickSwitchHud() {}

    /**
     * Shared countdown; zero or less means hidden.
     */
    private static int visibleTicksRemaining = 0;

    // ─── Cycling ──────────────────────────────────────────────────────────────

    /** Cycles to the next ENABLED effect in registry order. */
    public static void cycleNext() {
        CastleEffectConfig cfg = CastleEffectConfig.get();
        // Only enabled ids take part, in registry order.
        List<String> ids = EffectRegistry.ids().stream()
                .filter(cfg::isEffectEnabled)
                .toList();
        // With nothing enabled the active effect stays as is and no notice appears.
        if (ids.isEmpty()) return;

        String current = cfg.activeEffect;
        int currentIdx = ids.indexOf(current);
        // A current value that is not in the list ("RANDOM" or a disabled effect) gives index -1,
        // so the cycle restarts at the first id; for [A, B, C] with current C, (2 + 1) % 3 = 0
        // selects A.
        int nextIdx = (currentIdx + 1) % ids.size();
        cfg.activeEffect = ids.get(nextIdx);
        CastleEffectConfig.save();
        visibleTicksRemaining = DISPLAY_TICKS;
    }

    /** Call every client tick. */
    public static void tick() {
        // Stops at zero instead of going negative.
        if (visibleTicksRemaining > 0) visibleTicksRemaining--;
    }

    // ─── Render ───────────────────────────────────────────────────────────────

    public static void render(class_332 context, float tickDelta) {
        CastleEffectConfig cfg = CastleEffectConfig.get();
        if (!cfg.quickSwitchHudEnabled) return;
        if (visibleTicksRemaining <= 0) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;
        class_327 tr = mc.field_1772;

        int screenW = context.method_51421();
        int screenH = context.method_51443();

        String effectId = cfg.activeEffect;
        String effectNameStr = "RANDOM".equalsIgnoreCase(effectId)
                ? class_2561.method_43471("castleeffect.option.active_effect.random").getString()
                : class_2561.method_43471("castleeffect.effect." + effectId.toLowerCase(Locale.ROOT) + ".name").getString();

        String labelStr = class_2561.method_43469("castleeffect.quickswitch.label", effectNameStr).getString();
        String hintStr  = class_2561.method_43471("castleeffect.quickswitch.hint").getString();

        int padX = 12;
        int padY = 6;
        // Width is the wider line plus 12 px each side; height is two line heights plus three 6 px
        // gaps.
        int textW = Math.max(tr.method_1727(labelStr), tr.method_1727(hintStr));
        int boxW = textW + padX * 2;
        int boxH = tr.field_2000 * 2 + padY * 3;
        int boxX = (screenW - boxW) / 2;
        int boxY = screenH - 78; // sits just above the hotbar

        context.method_25294(boxX, boxY, boxX + boxW, boxY + boxH, 0xB0000000);
        // Gold frame
        int gold = 0xFFFFD700;
        // Top and bottom edges span the full width, and the two side edges fill only between them,
        // so no corner pixel is painted twice.
        context.method_25294(boxX,         boxY,         boxX + boxW,       boxY + 1,           gold);
        context.method_25294(boxX,         boxY + boxH - 1, boxX + boxW,    boxY + boxH,        gold);
        context.method_25294(boxX,         boxY + 1,     boxX + 1,          boxY + boxH - 1,    gold);
        context.method_25294(boxX + boxW - 1, boxY + 1,  boxX + boxW,       boxY + boxH - 1,    gold);

        int labelY = boxY + padY;
        int hintY  = labelY + tr.field_2000 + padY;
        // Centred on the screen middle, which matches the box centre up to integer rounding.
        context.method_25300(tr, labelStr, screenW / 2, labelY, 0xFFD700);
        context.method_25300(tr, hintStr,  screenW / 2, hintY,  0xAAAAAA);
    }

    /** Hides the indicator immediately. */
    public static void reset() {
        visibleTicksRemaining = 0;
    }
}
