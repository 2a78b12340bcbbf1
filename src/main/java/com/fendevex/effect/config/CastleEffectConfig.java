package com.fendevex.effect.config;

import com.fendevex.effect.CastleEffectMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings holder stored as pretty-printed JSON. Gson maps the public fields by name. A field
 * missing from an older file keeps the initializer default, because the implicit no-arg
 * constructor runs first.
 */
public final class CastleEffectConfig {

    // ── Singleton ─────────────────────────────────────────────────────────────

    private static CastleEffectConfig INSTANCE = new CastleEffectConfig();
    /**
     * load() replaces INSTANCE rather than changing it in place, so call get() each time instead
     * of keeping the returned object across a reload.
     */
    public  static CastleEffectConfig get()    { return INSTANCE; }

    // ── Persisted fields ──────────────────────────────────────────────────────

    /** Master switch. */
    public boolean enabled = true;

    /** ID of the currently active (or default) effect. */
    public String activeEffect = "TNT_LAUNCH";

    /** Particle density preference. */
    public ParticleDensity particleDensity = ParticleDensity.MEDIUM;

    /** Debug mode. */
    public boolean debugMode = false;

    /** Custom kill messages. */
    public boolean customKillMessages = true;
    public List<String> killMessages = new ArrayList<>(List.of(
            "§c§l%player% §7was eliminated!",
            "§6GG §7%player%!",
            "§d§lCastle §r§7killed §c%player%§7!",
            "§7%player% §ahas fallen§7."
    ));

    /** Holographic kill/death stats. */
    public boolean holographicStats = true;

    /** Victory aura effect. */
    public boolean victoryAura = true;

    /**
     * Aura colour as a 24-bit RGB integer (0xRRGGBB).
     * Default: gold 0xFFD700 (16766720 in decimal).
     */
    public int auraColorRgb = 0xFFD700;

    /** Particle shift around the local player position. */
    public boolean environmentShift = true;

    /** Kill streak detection and HUD tracking. */
    public boolean killstreakEnabled = true;

    /** Quick-switch effect preview HUD when selector opens. */
    public boolean quickSwitchHudEnabled = true;

    /** Contextual environment-aware particle overlay. */
    public boolean contextualEnabled = true;

    /** Ground kill mark persistent effect. */
    public boolean killMarksEnabled = true;

    /** Time-of-day adaptive visuals. */
    public boolean timeOfDayEnabled = true;

    /** Mob reactions. */
    public boolean mobReactionsEnabled = true;

    /** Layered ambient audio per effect. */
    public boolean ambientSoundsEnabled = true;

    /** Per-effect enable/disable states (keyed by effect ID). */
    public Map<String, Boolean> effectStates = new LinkedHashMap<>();

    // ── Helpers ───────────────────────────────────────────────────────────────

    /** Returns true if the given effect ID is enabled (defaults true). */
    public boolean isEffectEnabled(String id) {
        // IDs with no entry count as enabled, so the map only needs entries for effects the user
        // has touched.
        return effectStates.getOrDefault(id, true);
    }

    /** Toggle the enabled state for a specific effect. */
    public void setEffectEnabled(String id, boolean state) {
        effectStates.put(id, state);
    }

    /** Returns a randomly selected kill message for the given player name, or "" if none are configured. */
    public String randomKillMessage(String playerName) {
        if (killMessages == null || killMessages.isEmpty()) return "";
        // Math.random() is below 1.0, so the index stays in 0..size-1. For example, four messages
        // give random*4 truncated to 0–3.
        String tpl = killMessages.get((int) (Math.random() * killMessages.size()));
        return tpl.replace("%player%", playerName);
    }

    // ── I/O ───────────────────────────────────────────────────────────────────

    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("castleeffect.json");

    private static final Gson GSON =
            new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * A missing file writes the defaults. A read or parse failure logs, resets to defaults and
     * overwrites the file. Empty JSON makes Gson return null, which leaves the current INSTANCE
     * unchanged.
     */
    public static void load() {
        if (!Files.exists(CONFIG_PATH)) {
            CastleEffectMod.LOGGER.info("[CastleEffect] No config found — writing defaults.");
            INSTANCE = new CastleEffectConfig();
            save();
            return;
        }
        try (Reader r = Files.newBufferedReader(CONFIG_PATH)) {
            CastleEffectConfig loaded = GSON.fromJson(r, CastleEffectConfig.class);
            if (loaded != null) {
                // An explicit JSON null would leave these null. They become empty containers, not
                // the defaults, so a nulled message list yields "" from randomKillMessage.
                if (loaded.killMessages == null)  loaded.killMessages  = new ArrayList<>();
                if (loaded.effectStates == null)   loaded.effectStates  = new LinkedHashMap<>();
                INSTANCE = loaded;
            }
        } catch (Exception e) {
            CastleEffectMod.LOGGER.warn("[CastleEffect] Failed to read config, using defaults.", e);
            INSTANCE = new CastleEffectConfig();
            save();
        }
    }

    /**
     * Writes whatever INSTANCE holds over the file. I/O errors are only logged, so callers cannot
     * tell whether the write succeeded.
     */
    public static void save() {
        try {
            // The config directory may not exist yet on first run.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer w = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(INSTANCE, w);
            }
        } catch (IOException e) {
            CastleEffectMod.LOGGER.error("[CastleEffect] Failed to save config.", e);
        }
    }
}
