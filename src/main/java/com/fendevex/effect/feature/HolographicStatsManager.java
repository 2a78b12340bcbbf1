package com.fendevex.effect.feature;

import com.fendevex.effect.config.CastleEffectConfig;
import com.fendevex.effect.impl.EffectUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1531;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Holographic Kill/Death Stat Tracker.
 *
 * <p>Displays a compact K/D label as a fake-entity nametag above the
 * given location.  Stats are session-only.
 *
 * <p>Layout — e.g.:  <em>▲12 ▼7  | Steve</em>
 *
 * <p>The nametag rises by 0.08 blocks every 15 ticks and the fake entity
 * is removed after 65 ticks.
 */
public final class HolographicStatsManager {

    private HolographicStatsManager() {}

    // ── Session stats ─────────────────────────────────────────────────────────

    /** playerName → kills scored on them */
    private static final Map<String, Integer> MY_KILLS  = new LinkedHashMap<>();
    /** killerName → times they killed me */
    private static final Map<String, Integer> MY_DEATHS = new LinkedHashMap<>();

    /**
     * Called when we kill {@code targetName}.
     * Updates session K/D and spawns a holographic label above the position.
     *
     * @param killPos position to anchor the label
     * @param targetName name of the killed player
     */
    public static void onKill(class_243 killPos, String targetName) {
        CastleEffectConfig cfg = CastleEffectConfig.get();
        if (!cfg.holographicStats) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        // Kills with a null name all share the single "?" counter.
        String key = targetName != null ? targetName : "?";
        MY_KILLS.merge(key, 1, Integer::sum);

        int myKills  = MY_KILLS.getOrDefault(key, 0);
        // Deaths are looked up under the victim's name, so the tally only lines up when killer
        // names are recorded with the same text.
        int myDeaths = MY_DEATHS.getOrDefault(key, 0);

        // Example output: ▲12 ▼7 | Steve, coloured with § codes.
        String label = "§a▲§f" + myKills + "  §c▼§f" + myDeaths + "  §7| §e" + key;
        class_2561 text = class_2561.method_43470(label);

        // Spawn a cosmetic ArmorStand as a floating label
        double x = killPos.field_1352 + (Math.random() - 0.5) * 0.3;
        double y = killPos.field_1351 + 2.5;
        double z = killPos.field_1350 + (Math.random() - 0.5) * 0.3;

        class_1531 stand = new class_1531(mc.field_1687, x, y, z);
        stand.method_5665(text);
        stand.method_5880(true);
        stand.method_5648(true);
        stand.method_5875(true);
        stand.field_5960 = true;

        EffectUtil.spawnFakeEntity(stand);

        // Drift upward, then expire after 65 ticks
        for (int t = 1; t <= 4; t++) {
            // Steps fire at 15, 30, 45 and 60 ticks, for a total rise of 0.32. A step is skipped
            // once the world is null or stand.method_31481() is true.
            final int tick = t * 15;
            EffectUtil.scheduleTask(tick, () -> {
                if (mc.field_1687 == null || stand.method_31481()) return;
                stand.method_23327(stand.method_23317(), stand.method_23318() + 0.08, stand.method_23321());
            });
        }
        // Scheduled unconditionally, 5 ticks after the last rise.
        EffectUtil.scheduleTask(65, stand::method_31472);
    }

    /**
     * Called when WE die to {@code killerName}.
     *
     * @param killerName killer display-name
     */
    public static void onLocalPlayerDeath(String killerName) {
        // Null or blank killer names are not counted.
        if (killerName == null || killerName.isBlank()) return;
        MY_DEATHS.merge(killerName, 1, Integer::sum);
    }

    /** Reset session stats. */
    public static void resetSession() {
        MY_KILLS.clear();
        MY_DEATHS.clear();
    }

    // ── Accessors ─────────────────────────────────────────────────────────────

    public static int getMyKillsOn(String name)  { return MY_KILLS.getOrDefault(name, 0); }
    public static int getMyDeathsTo(String name) { return MY_DEATHS.getOrDefault(name, 0); }
    /**
     * Sums kills across every name this session.
     */
    public static int getTotalSessionKills()     { return MY_KILLS.values().stream().mapToInt(Integer::intValue).sum(); }
}
