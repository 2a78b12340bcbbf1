/*
 * Checks config loading and startup registration against the CONFIG file and the static registries
 * shared with GameTest. The first test loads nothing itself, so it reads what already exists when
 * its body starts: default JSON values, 80 registered effects and two key bindings in one
 * category. The second test writes partial JSON and reloads it. It then writes broken JSON and
 * checks that loading logs a failure, falls back to defaults and rewrites the file.
 */
package com.fendevex.effect;

import com.fendevex.effect.api.EffectRegistry;
import com.fendevex.effect.config.CastleEffectConfig;
import com.fendevex.effect.config.ParticleDensity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LoadingTest extends GameTest {

    @Test
    void firstStartWritesDefaultsAndRegistersEffectsAndKeys() throws Exception {
        JsonObject saved = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        assertEquals("TNT_LAUNCH", saved.get("activeEffect").getAsString());
        assertTrue(saved.get("enabled").getAsBoolean());
        assertEquals("MEDIUM", saved.get("particleDensity").getAsString());
        assertEquals(4, saved.getAsJsonArray("killMessages").size());
        assertEquals(80, EffectRegistry.size());
        // List equality compares position by position, so the open-config binding must be
        // registered before the quick-switch one.
        assertEquals(List.of("key.castleeffect.open_config", "key.castleeffect.quick_switch"),
                KeyBindingHelper.REGISTERED.stream().map(class_304::method_1431).toList());
        assertTrue(KeyBindingHelper.REGISTERED.stream().allMatch(k -> k.method_1423().equals("key.categories.castleeffect")));
    }

    @Test
    void savedValuesAreReadBackAndAMalformedFileFallsBackToDefaults() throws Exception {
        Files.writeString(CONFIG, "{\"activeEffect\":\"BLACK_HOLE\",\"victoryAura\":false,\"particleDensity\":\"HIGH\"}");
        CastleEffectConfig.load();
        assertEquals("BLACK_HOLE", config().activeEffect);
        assertFalse(config().victoryAura);
        assertEquals(ParticleDensity.HIGH, config().particleDensity);
        // The key is absent from the written file, so this checks that a missing key leaves the
        // field true rather than clearing it.
        assertTrue(config().customKillMessages);

        Files.writeString(CONFIG, "{\"activeEffect\": [");
        assertTrue(log(CastleEffectConfig::load).contains("Failed to read config, using defaults."));
        assertEquals("TNT_LAUNCH", config().activeEffect);
        assertTrue(config().victoryAura);
        // Reading the file again shows that load() replaced the broken text with the defaults
        // after the failure.
        JsonObject rewritten = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        assertEquals("TNT_LAUNCH", rewritten.get("activeEffect").getAsString());
    }
}
