/*
 * Boots the client side in a fixed order: it loads the config, fills EffectRegistry, registers key
 * bindings, then hooks a per-tick handler, a HUD render callback and a disconnect handler. Each
 * client tick first advances scheduled tasks, then, only while client.field_1724 is non-null,
 * handles the two key bindings and ticks the feature managers. Every 20th tick it evicts stale
 * combat entries. On disconnect it resets each session-scoped manager so nothing carries over to
 * the next connection.
 */
package com.fendevex.effect;

import com.fendevex.effect.api.EffectRegistry;
import com.fendevex.effect.config.CastleEffectConfig;
import com.fendevex.effect.feature.EnvironmentShiftManager;
import com.fendevex.effect.feature.HolographicStatsManager;
import com.fendevex.effect.feature.KillMarkManager;
import com.fendevex.effect.feature.KillstreakManager;
import com.fendevex.effect.feature.VictoryAuraManager;
import com.fendevex.effect.impl.combat.CombatTracker;
import com.fendevex.effect.impl.combat.ScheduledTaskManager;
import com.fendevex.effect.ui.CastleEffectConfigScreen;
import com.fendevex.effect.ui.CastleKeyBindings;
import com.fendevex.effect.ui.QuickSwitchHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client initializer — wires all effect systems together on the physical client.
 *
 * <p>Responsibilities:
 * <ul>
 *   <li>Register effects into {@link EffectRegistry}</li>
 *   <li>Register all keybindings</li>
 *   <li>Subscribe to client tick for keybind checks and timed tasks</li>
 *   <li>Subscribe to HUD render for the quick-switch overlay</li>
 *   <li>Handle client config load</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public class CastleEffectMod implements ClientModInitializer {

    public static final String MOD_ID = "castleeffect";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Set once in onInitializeClient, so getInstance returns null until the loader has called that
     * method.
     */
    private static CastleEffectMod INSTANCE;
    public static CastleEffectMod getInstance() {
        return INSTANCE;
    }
    /**
     * Counts every client tick, including ticks where client.field_1724 is null, and wraps back to
     * 0 at 20.
     */
    private int tickCounter = 0;

    @Override
    public void onInitializeClient() {
        INSTANCE = this;
        LOGGER.info("[CastleEffect] Mod initialized. Developed by example-dev");
        LOGGER.info("[CastleEffect] Initializing v{}", getVersion());

        // Loaded first so that later setup and the first tick can read settings through
        // CastleEffectConfig.get().
        CastleEffectConfig.load();

        // Register effects
        EffectRegistry.registerAll();
        CastleKeyBindings.register();

        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
        HudRenderCallback.EVENT.register(QuickSwitchHud::render);

        // Clears per-connection state in the combat tracker and every feature manager, so streaks,
        // auras and marks from one connection do not leak into the next.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            CombatTracker.getInstance().onDisconnect();
            VictoryAuraManager.reset();
            EnvironmentShiftManager.reset();
            HolographicStatsManager.resetSession();
            KillstreakManager.reset();
            QuickSwitchHud.reset();
            KillMarkManager.reset();
        });
        LOGGER.info("[CastleEffect] Ready — {} effects registered.", EffectRegistry.size());
    }

    private void onClientTick(class_310 client) {
        // Runs before the field_1724 check, so queued tasks keep advancing while it is null.
        ScheduledTaskManager.tick(client);

        if (client.field_1724 != null) {
            // Loops as long as method_1436 returns true and runs the action once per true result,
            // so several presses within one tick each take effect.
            while (CastleKeyBindings.OPEN_CONFIG.method_1436()) {
                client.method_1507(CastleEffectConfigScreen.create(client.field_1755));
            }
            // Quick-switch
            while (CastleKeyBindings.QUICK_SWITCH.method_1436()) {
                QuickSwitchHud.cycleNext();
            }

            // Victory Aura tick
            VictoryAuraManager.tick(client);
            EnvironmentShiftManager.tick(client);
            KillstreakManager.tick(client);
            QuickSwitchHud.tick();
            // The flag is read from config on every tick, so toggling it stops or resumes
            // KillMarkManager ticking on the next tick without a restart.
            if (CastleEffectConfig.get().killMarksEnabled) {
                KillMarkManager.tick();
            }
        }

        // Evict stale combat entries once per second
        if (++tickCounter >= 20) {
            // Ticks 1 to 19 only increment the counter. On the 20th tick the counter reaches 20,
            // is reset to 0 and eviction runs, so eviction happens once per 20 ticks.
            tickCounter = 0;
            CombatTracker.getInstance().tickEvict();
        }
    }

    public static String getVersion() {
        // Falls back to "unknown" when the loader finds no mod container for MOD_ID.
        return FabricLoader.getInstance().getModContainer(MOD_ID)
                .map(c -> c.getMetadata().getVersion().getFriendlyString())
                .orElse("unknown");
    }
}
