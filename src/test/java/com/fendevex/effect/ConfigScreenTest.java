/*
 * Tests the mod's settings screen inside a launched game. It covers opening the screen with the K
 * key, its categories and option counts, and saving a changed option to the JSON file. It also
 * covers the preview button that closes and later reopens the screen, and the button added to the
 * options screen. The Mod Menu factory and the translation of every visible text are checked as
 * well. Helpers press the key and tick once, find an option by its shown name, and take the button
 * the options screen appended last.
 */
package com.fendevex.effect;

import com.fendevex.effect.example.GameHost;
import com.fendevex.effect.mixin.OptionsScreenMixin;
import com.fendevex.effect.ui.PlayerHeadButtonWidget;
import com.google.gson.JsonParser;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.CyclingListControllerBuilder;
import dev.isxander.yacl3.gui.YACLScreen;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_364;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class ConfigScreenTest extends GameTest {

    private YACLScreen pressK() {
        // Marks K as pressed; the single tick lets the client handle the binding, after which the
        // current screen must be a YACLScreen.
        class_304.method_1420(GLFW.GLFW_KEY_K);
        game.tick(1);
        return assertInstanceOf(YACLScreen.class, game.client.field_1755);
    }

    /**
     * Searches all categories in order for the first option whose shown name matches exactly; if
     * none does, orElseThrow throws and the test fails.
     */
    private static Option<?> option(YACLScreen screen, String name) {
        return screen.config.categories().stream().flatMap(c -> c.options().stream())
                .filter(o -> o.name().getString().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void theKKeyOpensTheScreenAndSavingWritesTheChangedOption() throws Exception {
        YACLScreen screen = pressK();
        // Opened by key rather than from another screen, so there is no parent to return to.
        assertNull(screen.parent);
        assertEquals(List.of("General", "Default", "Advanced", "Legendary", "Mechanical", "Tech & Magic", "Elemental", "Misc", "Original"),
                screen.config.categories().stream().map(c -> c.name().getString()).toList());
        assertEquals(16, screen.config.categories().get(0).options().size());
        assertEquals(2 * 15, screen.config.categories().get(1).options().size());

        @SuppressWarnings("unchecked")
        Option<Boolean> aura = (Option<Boolean>) option(screen, "Victory Aura");
        aura.requestSet(false);
        // finishOrSave applies the pending false; the assertions check both the in-memory config
        // and the value read back from the file on disk.
        screen.finishOrSave();
        assertFalse(config().victoryAura);
        assertFalse(JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject().get("victoryAura").getAsBoolean());
    }

    @Test
    void previewClosesTheScreenPlaysTheEffectAtThePlayerAndReopensAfter40Ticks() {
        YACLScreen screen = pressK();
        ButtonOption preview = (ButtonOption) option(screen, "Preview: Chicken Burst");
        preview.action().accept(screen, preview);

        assertNull(game.client.field_1755);
        // Index 2 is the first entity added after the two players from setup, so it is the
        // preview's own spawn, placed at the local player's position.
        assertEquals("chicken", spawnedTypes().get(2));
        assertEquals("(0.00, 64.00, 0.00)", game.world.spawned.get(2).method_19538().toString());
        // Thirty-nine ticks leave the screen closed and the fortieth reopens it, pinning the delay
        // to exactly 40 ticks.
        game.tick(39);
        assertNull(game.client.field_1755);
        game.tick(1);
        assertInstanceOf(YACLScreen.class, game.client.field_1755);
    }

    private PlayerHeadButtonWidget modButton(class_437 screen) {
        game.client.method_1507(screen);
        List<? extends class_364> children = screen.method_25396();
        // The mod's button must be the last child, added after the screen's own init has laid out
        // its buttons.
        return assertInstanceOf(PlayerHeadButtonWidget.class, children.get(children.size() - 1));
    }

    @Test
    void theOptionsScreenButtonSitsBesideChatSettingsAndOpensTheScreen() {
        GameHost.OptionsScreen options = new GameHost.OptionsScreen();
        PlayerHeadButtonWidget button = modButton(options);
        assertEquals("Castle Effect Settings...", button.method_25369().getString());
        // beside the chat button's row, clamped to the right edge of the 427-wide screen
        assertEquals(427 - 160 - 4, button.method_46426());
        // 106 is the chat button's y from OptionsScreen.init: 240 / 6 + 72 - 6 on a 427 by 240
        // screen.
        assertEquals(106, button.method_46427());
        assertEquals(160, button.method_25368());

        button.method_25306();
        // The reopened settings screen keeps the options screen as parent, so closing it goes back
        // there.
        assertSame(options, assertInstanceOf(YACLScreen.class, game.client.field_1755).parent);

        // A screen without a chat settings button gets the fallback: centred at x = 427 / 2 - 80 =
        // 133, near the bottom at y = 240 - 26 = 214.
        PlayerHeadButtonWidget centred = modButton(new OptionsScreenMixin(class_2561.method_43470("No chat")) {});
        assertEquals(427 / 2 - 80, centred.method_46426());
        assertEquals(240 - 26, centred.method_46427());
    }

    @Test
    void modMenuGivesTheConfigScreenWithItsParent() {
        GameHost.OptionsScreen parent = new GameHost.OptionsScreen();
        YACLScreen screen = assertInstanceOf(YACLScreen.class, modMenu.getModConfigScreenFactory().create(parent));
        assertSame(parent, screen.parent);
        assertEquals("Castle Effect Settings", screen.config.title().getString());
    }

    /**
     * A text counts as untranslated when its string still holds "castleeffect." or starts with
     * "key.", which is how a missing translation key renders.
     */
    private static void assertEnglish(class_2561 text) {
        String s = text.getString();
        assertFalse(s.contains("castleeffect.") || s.startsWith("key."), s);
    }

    @Test
    void everyTextOfTheScreenAndKeysReadsAsEnglish() {
        YACLScreen screen = pressK();
        assertEnglish(screen.config.title());
        for (ConfigCategory category : screen.config.categories()) {
            assertEnglish(category.name());
            assertEnglish(category.tooltip());
            for (Option<?> option : category.options()) {
                assertEnglish(option.name());
                assertEnglish(option.description().text());
                if (option instanceof ButtonOption button) assertEnglish(button.text());
                if (option.controller() instanceof CyclingListControllerBuilder.Cycling<?> cycling) {
                    // Cycling as many times as there are values formats every choice once, not
                    // only the current one.
                    for (int i = 0; i < cycling.values().size(); i++) {
                        assertEnglish(cycling.formatValue());
                        cycling.cycle();
                    }
                }
            }
        }
        // Both translation keys of each registered key binding must resolve to English text.
        for (class_304 key : KeyBindingHelper.REGISTERED) {
            assertEnglish(class_2561.method_43471(key.method_1431()));
            assertEnglish(class_2561.method_43471(key.method_1423()));
        }
    }
}
