package com.fendevex.effect.feature;

import com.fendevex.effect.config.CastleEffectConfig;

import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Custom Kill-Message Engine.
 *
 * <p>On each kill, selects one of the user's configured {@link CastleEffectConfig#killMessages}
 * templates at random, replaces {@code %player%} with the victim's display name, and shows the
 * result as a <strong>client-side only</strong> chat message.
 *
 * <p>Disabled if {@link CastleEffectConfig#customKillMessages} is false or the list is empty.
 */
public final class KillMessageManager {

    private KillMessageManager() {}

    /**
     * Sends a random kill message for the killed entity if the feature is enabled.
     *
     * @param target the entity that was killed (may be null)
     */
    public static void onKill(class_1309 target) {
        CastleEffectConfig cfg = CastleEffectConfig.get();
        if (!cfg.customKillMessages) return;
        // Checked here too so nothing is sent when the list is empty, rather than relying on the
        // "" return.
        if (cfg.killMessages == null || cfg.killMessages.isEmpty()) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        // A null target is named "Unknown".
        String playerName = target != null
                ? target.method_5476().getString()
                : "Unknown";

        String message = cfg.randomKillMessage(playerName);
        // A blank template, or one that becomes blank after substitution, is not sent.
        if (message.isBlank()) return;

        // false = show in chat rather than the action bar
        mc.field_1724.method_7353(class_2561.method_43470(message), false);
    }
}
