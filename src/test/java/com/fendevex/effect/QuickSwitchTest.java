/*
 * Drives the quick-switch key end to end: pressG presses G, runs one game tick and returns the HUD
 * text lines. The tests check which effect becomes active, that the choice reaches the CONFIG
 * file, and when the HUD lines are hidden.
 */
package com.fendevex.effect;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_332;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuickSwitchTest extends GameTest {

    private List<String> pressG() {
        class_304.method_1420(GLFW.GLFW_KEY_G);
        // The tick comes before rendering, so the switch is handled before the HUD text is read.
        game.tick(1);
        return game.client.renderHud(0).texts.stream().map(class_332.Text::text).toList();
    }

    @Test
    void theGKeyMovesToTheNextEffectSavesItAndShowsItsName() throws Exception {
        assertEquals(List.of("Active effect: Arrow Swarm", "Press G to switch again"), pressG());
        assertEquals("ARROW_SWARM", config().activeEffect);
        assertEquals("ARROW_SWARM", JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject().get("activeEffect").getAsString());
    }

    @Test
    void itSkipsDisabledEffectsAndWrapsAround() {
        config().setEffectEnabled("ARROW_SWARM", false);
        pressG();
        // The cycle starts at TNT_LAUNCH with ARROW_SWARM next, so with ARROW_SWARM disabled one
        // press must land on ANVIL_ASCENSION.
        assertEquals("ANVIL_ASCENSION", config().activeEffect);
        // STELLAR_COLLISION is the last effect in the cycle, so the next press must wrap to the
        // first, TNT_LAUNCH.
        config().activeEffect = "STELLAR_COLLISION";
        pressG();
        assertEquals("TNT_LAUNCH", config().activeEffect);
    }

    @Test
    void theHudIsHiddenWhenTheHudIsHiddenTheOptionIsOffOrAfterThreeSeconds() {
        game.client.field_1690.field_1842 = true;
        assertTrue(pressG().isEmpty());
        game.client.field_1690.field_1842 = false;
        config().quickSwitchHudEnabled = false;
        assertTrue(pressG().isEmpty());
        config().quickSwitchHudEnabled = true;
        assertEquals(2, pressG().size());
        // With the tick inside pressG this makes 60 ticks, three seconds at 20 ticks a second,
        // after which the HUD text must be gone.
        game.tick(59);
        assertTrue(game.client.renderHud(0).texts.isEmpty());
    }
}
