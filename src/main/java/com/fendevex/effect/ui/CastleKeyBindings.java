package com.fendevex.effect.ui;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side keybindings:
 * <ul>
 *   <li>{@code K} — open the config screen.</li>
 *   <li>{@code G} — Quick Switch: cycle to the next enabled effect.</li>
 * </ul>
 *
 * Displayed in Options → Controls under the {@code key.categories.castleeffect} category.
 */
public final class CastleKeyBindings {

    /**
     * Both fields stay null until register() runs.
     */
    public static class_304 OPEN_CONFIG;
    public static class_304 QUICK_SWITCH;

    private CastleKeyBindings() {}

    public static void register() {
        // K and G are only the defaults, and players can rebind them in Controls. Code should
        // check these objects rather than the raw GLFW keys.
        OPEN_CONFIG = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.castleeffect.open_config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                "key.categories.castleeffect"
        ));

        QUICK_SWITCH = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.castleeffect.quick_switch",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                "key.categories.castleeffect"
        ));
    }
}
