/*
 * Builds a YACL config screen bound directly to the CastleEffectConfig object: a general category
 * of global switches, the active-effect picker, particle density and aura colour, then one tab per
 * listed EffectCategory filled from the effect registry. Every option reads and writes config
 * fields through getter and setter lambdas, and YACL's save hook then calls
 * CastleEffectConfig.save. Each effect gets an enable tick box followed by a preview button.
 * Previewing closes the screen, plays the effect at the player, and after a tick delay opens a
 * newly built screen with the same parent rather than reusing the old one.
 */
package com.fendevex.effect.ui;

import com.fendevex.effect.api.EffectCategory;
import com.fendevex.effect.api.EffectEntry;
import com.fendevex.effect.api.EffectRegistry;
import com.fendevex.effect.config.CastleEffectConfig;
import com.fendevex.effect.config.ParticleDensity;
import com.fendevex.effect.impl.EffectUtil;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.CyclingListControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Builds the YACL config screen tree. Entry point: {@link #create(class_437)}.
 *
 * First category: General settings. One category per {@link EffectCategory}
 * containing all effects in that category with per-effect enable toggle + preview button.
 */
public final class CastleEffectConfigScreen {

    /**
     * Static-only holder; nothing creates instances.
     */
    private CastleEffectConfigScreen() {}

    public static class_437 create(class_437 parent) {
        // Fetched once per build and captured by every option lambda below, so all bindings of one
        // screen read and write this same object.
        CastleEffectConfig cfg = CastleEffectConfig.get();

        // Category order here is tab order; an EffectCategory constant that is not listed below
        // gets no tab at all.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43471("castleeffect.config.title"))
                .save(CastleEffectConfig::save)
                .category(buildGeneralCategory(cfg))
                .category(buildEffectCategory(EffectCategory.DEFAULT, cfg))
                .category(buildEffectCategory(EffectCategory.ADVANCED, cfg))
                .category(buildEffectCategory(EffectCategory.LEGENDARY, cfg))
                .category(buildEffectCategory(EffectCategory.MECHANICAL, cfg))
                .category(buildEffectCategory(EffectCategory.TECH_MAGIC, cfg))
                .category(buildEffectCategory(EffectCategory.ELEMENTAL, cfg))
                .category(buildEffectCategory(EffectCategory.MISC, cfg))
                .category(buildEffectCategory(EffectCategory.ORIGINAL, cfg))
                .build()
                .generateScreen(parent);
    }

    // ─── General category ────────────────────────────────────────────────────

    private static ConfigCategory buildGeneralCategory(CastleEffectConfig cfg) {
        // Options appear in the order they are added, so moving a line moves it on screen.
        return ConfigCategory.createBuilder()
                .name(class_2561.method_43471("castleeffect.category.general"))
                .tooltip(class_2561.method_43471("castleeffect.category.general.tooltip"))

                .option(boolOpt("enabled", true,
                        () -> cfg.enabled, v -> cfg.enabled = v))

                // ── Active effect (cycling dropdown of all effect IDs + RANDOM) ──
                .option(activeEffectOption(cfg))

                .option(densityOption(cfg))

                .option(boolOpt("debug_mode", false,
                        () -> cfg.debugMode, v -> cfg.debugMode = v))

                .option(boolOpt("kill_messages", true,
                        () -> cfg.customKillMessages, v -> cfg.customKillMessages = v))

                .option(boolOpt("holographic_stats", true,
                        () -> cfg.holographicStats, v -> cfg.holographicStats = v))

                .option(boolOpt("victory_aura", true,
                        () -> cfg.victoryAura, v -> cfg.victoryAura = v))

                .option(colorOption(cfg))

                .option(boolOpt("killstreak", true,
                        () -> cfg.killstreakEnabled, v -> cfg.killstreakEnabled = v))

                .option(boolOpt("environment_shift", true,
                        () -> cfg.environmentShift, v -> cfg.environmentShift = v))

                .option(boolOpt("quick_switch_hud", true,
                        () -> cfg.quickSwitchHudEnabled, v -> cfg.quickSwitchHudEnabled = v))

                .option(boolOpt("contextual_enabled", true,
                        () -> cfg.contextualEnabled, v -> cfg.contextualEnabled = v))

                .option(boolOpt("kill_marks_enabled", true,
                        () -> cfg.killMarksEnabled, v -> cfg.killMarksEnabled = v))

                .option(boolOpt("time_of_day_enabled", true,
                        () -> cfg.timeOfDayEnabled, v -> cfg.timeOfDayEnabled = v))

                .option(boolOpt("mob_reactions_enabled", true,
                        () -> cfg.mobReactionsEnabled, v -> cfg.mobReactionsEnabled = v))

                .option(boolOpt("ambient_sounds_enabled", true,
                        () -> cfg.ambientSoundsEnabled, v -> cfg.ambientSoundsEnabled = v))

                .build();
    }

    // ─── Per-effect category ─────────────────────────────────────────────────

    private static ConfigCategory buildEffectCategory(EffectCategory cat, CastleEffectConfig cfg) {
        // The tooltip is flattened into one literal text when the screen is built, so its
        // translated strings are fixed until the screen is rebuilt; §8 renders the footer line in
        // dark grey.
        ConfigCategory.Builder b = ConfigCategory.createBuilder()
                .name(class_2561.method_43471(cat.translationKey()))
                // Category tooltip followed by the shared footer line
                .tooltip(class_2561.method_43470(
                        class_2561.method_43471(cat.translationKey() + ".tooltip").getString()
                        + "\n§8" + class_2561.method_43471("castleeffect.config.footer").getString()));

        // A category with no registered effects still gets a tab, just an empty one.
        for (EffectEntry e : EffectRegistry.byCategory(cat)) {
            addEffectOptions(b, e, cfg);
        }
        return b.build();
    }

    private static void addEffectOptions(ConfigCategory.Builder b, EffectEntry entry, CastleEffectConfig cfg) {
        // Both options for this effect are keyed by the id; the toggle's default of true is what
        // YACL's reset restores.
        String id = entry.id();

        // 1) Enabled toggle
        b.option(Option.<Boolean>createBuilder()
                .name(class_2561.method_43471(entry.nameKey()))
                .description(OptionDescription.of(buildDescription(entry)))
                .binding(true,
                        () -> cfg.isEffectEnabled(id),
                        v -> cfg.setEffectEnabled(id, v))
                .controller(TickBoxControllerBuilder::create)
                .build());

        // 2) Preview button — directly below the toggle
        b.option(ButtonOption.createBuilder()
                .name(class_2561.method_43469("castleeffect.option.preview",
                        class_2561.method_43471(entry.nameKey())))
                .description(OptionDescription.of(
                        class_2561.method_43471("castleeffect.option.preview.description")))
                .text(class_2561.method_43471("castleeffect.option.preview.button"))
                .action((screen, opt) -> previewEffect(entry, screen.parent))
                .build());
    }

    /**
     * The category tag comes from the enum constant name, e.g. TECH_MAGIC becomes "[TECH MAGIC]";
     * the hint line is a fixed English literal, not a translation key.
     */
    private static class_2561 buildDescription(EffectEntry entry) {
        // Append the category tag and a preview hint to the effect description.
        String catName = entry.category().name().replace("_", " ");
        return class_2561.method_43471(entry.descriptionKey())
                .method_10852(class_2561.method_43470("\n\n§8[" + catName + "]"))
                .method_10852(class_2561.method_43470("\n§7Use ▶ Preview to see it live."));
    }

    // ─── Option helpers ──────────────────────────────────────────────────────

    private static Option<Boolean> boolOpt(String key, boolean def,
                                           Supplier<Boolean> get,
                                           Consumer<Boolean> set) {
        // Keys follow one pattern: key "debug_mode" gives name key castleeffect.option.debug_mode
        // and description key castleeffect.option.debug_mode.description; def is only the reset
        // value, the shown value comes from get.
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43471("castleeffect.option." + key))
                .description(OptionDescription.of(
                        class_2561.method_43471("castleeffect.option." + key + ".description")))
                .binding(def, get, set)
                .controller(TickBoxControllerBuilder::create)
                .build();
    }

    private static Option<ParticleDensity> densityOption(CastleEffectConfig cfg) {
        // Cycles through every ParticleDensity constant in declaration order, labelled by each
        // constant's own translation key, with MEDIUM as the reset value.
        return Option.<ParticleDensity>createBuilder()
                .name(class_2561.method_43471("castleeffect.option.density"))
                .description(OptionDescription.of(
                        class_2561.method_43471("castleeffect.option.density.description")))
                .binding(ParticleDensity.MEDIUM,
                        () -> cfg.particleDensity,
                        v -> cfg.particleDensity = v)
                .controller(o -> CyclingListControllerBuilder.create(o)
                        .values(List.of(ParticleDensity.values()))
                        .formatValue(d -> class_2561.method_43471(d.translationKey())))
                .build();
    }

    private static Option<Color> colorOption(CastleEffectConfig cfg) {
        // The config keeps a bare RGB int: the getter wraps it in an opaque Color, and the setter
        // strips alpha, e.g. gold gives getRGB() 0xFFFFD700, masked to 0x00FFD700.
        return Option.<Color>createBuilder()
                .name(class_2561.method_43471("castleeffect.option.aura_color"))
                .description(OptionDescription.of(
                        class_2561.method_43471("castleeffect.option.aura_color.description")))
                .binding(new Color(0xFFD700),   // default: gold
                        () -> new Color(cfg.auraColorRgb),
                        v -> cfg.auraColorRgb = v.getRGB() & 0x00FFFFFF)
                .controller(ColorControllerBuilder::create)
                .build();
    }

    private static Option<String> activeEffectOption(CastleEffectConfig cfg) {
        // "RANDOM" first, then all effect IDs in registry order
        List<String> ids = new ArrayList<>();
        // "RANDOM" is a sentinel value, not a registry id, and sits first so the cycle starts with
        // it.
        ids.add("RANDOM");
        // The id list is copied once per screen build, so effects registered later only appear
        // after the screen is rebuilt.
        ids.addAll(EffectRegistry.ids());

        // Labels derive from the id, e.g. TNT_LAUNCH maps to castleeffect.effect.tnt_launch.name;
        // TNT_LAUNCH is also the reset value.
        return Option.<String>createBuilder()
                .name(class_2561.method_43471("castleeffect.option.active_effect"))
                .description(OptionDescription.of(
                        class_2561.method_43471("castleeffect.option.active_effect.description")))
                .binding("TNT_LAUNCH",
                        () -> cfg.activeEffect,
                        v -> cfg.activeEffect = v)
                .controller(o -> CyclingListControllerBuilder.create(o)
                        .values(ids)
                        .formatValue(id -> "RANDOM".equals(id)
                                ? class_2561.method_43471("castleeffect.option.active_effect.random")
                                // Per-effect name key derived from the ID
                                : class_2561.method_43471("castleeffect.effect." + id.toLowerCase(Locale.ROOT) + ".name")
                        ))
                .build();
    }

    // ─── Preview — closes the screen, runs the effect, schedules a re-open ──

    private static final int PREVIEW_REOPEN_TICKS = 40; // ~2s of in-world view

    /**
     * parent is the screen that opened the config screen, so the reopened copy still returns there
     * on close.
     */
    private static void previewEffect(EffectEntry entry, class_437 parent) {
        class_310 mc = class_310.method_1551();
        // With no player (no world loaded) the button does nothing and the config screen stays
        // open.
        if (mc.field_1724 == null) return;

        // Position is captured at click time, so the effect plays where the player stood then,
        // even if they move during the delay.
        class_243 pos = mc.field_1724.method_19538();
        // Uses the density currently stored in the config object, not a value held only by the
        // open screen.
        float density = CastleEffectConfig.get().particleDensity.multiplier;

        // Close config screen, run the effect, then reopen the config screen shortly after
        mc.method_1507(null);
        // Queued on the client executor, so the effect runs after the screen change rather than
        // inside the button callback.
        mc.execute(() -> entry.killEffect().execute(pos, density));
        // The new screen is built from the config again, so it shows the values stored there; the
        // inner execute keeps the screen switch on the client thread.
        EffectUtil.scheduleTask(PREVIEW_REOPEN_TICKS, () -> mc.execute(() -> mc.method_1507(create(parent))));
    }
}
