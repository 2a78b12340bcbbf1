package com.fendevex.effect.mixin;

import com.fendevex.effect.ui.CastleEffectConfigScreen;
import com.fendevex.effect.ui.PlayerHeadButtonWidget;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_364;
import net.minecraft.class_4069;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects a "Castle Effect Settings" button into the vanilla options screen.
 *
 * <p>The button is placed to the right of the "Chat Settings" button on the same row,
 * clamped to the right screen edge. If the chat button cannot be found, it is centred
 * near the bottom of the screen.</p>
 */
@Mixin(class_429.class)
public abstract class OptionsScreenMixin extends class_437 {

    /**
     * The same width drives both the edge clamp and the fallback centring, so changing it moves
     * both placements.
     */
    private static final int BUTTON_WIDTH  = 160;
    private static final int BUTTON_HEIGHT = 20;

    protected OptionsScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * Inject at the TAIL of init() so the screen has been fully laid out
     * and the button positions are available.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void castleeffect$injectConfigButton(CallbackInfo ci) {
        // Find the "Chat Settings" button so our button sits beside it.
        class_4185 chatBtn = findChatButton(this);

        // Example: screen width 427, chat button at x 215 with width 150 gives bx 369. Since 369 +
        // 160 exceeds 423, bx clamps to 427 - 160 - 4 = 263.
        int bx, by;
        if (chatBtn != null) {
            // Place to the right of the chat button, on the same row
            bx = chatBtn.method_46426() + chatBtn.method_25368() + 4;
            by = chatBtn.method_46427();
            // If it would overflow the screen, clamp it to the right edge
            if (bx + BUTTON_WIDTH > this.field_22789 - 4) {
                bx = this.field_22789 - BUTTON_WIDTH - 4;
            }
        } else {
            // Fallback: centred at the bottom
            bx = this.field_22789 / 2 - BUTTON_WIDTH / 2;
            by = this.field_22790 - 26;
        }

        // The click handler passes this screen as the parent, so the config screen has this
        // options screen as its parent.
        this.method_37063(new PlayerHeadButtonWidget(bx, by, BUTTON_WIDTH, BUTTON_HEIGHT,
                class_2561.method_43471("castleeffect.button.options_screen"),
                btn -> this.field_22787.method_1507(CastleEffectConfigScreen.create(OptionsScreenMixin.this))));
    }

    /**
     * Walk all registered children and locate the "Chat Settings" button.
     * The label is compared against the localised "options.chat.title" text,
     * so this works regardless of the selected language.
     */
    @Unique
    private static class_4185 findChatButton(class_437 screen) {
        // The localised name of the chat button — resolved at call-time for correct i18n.
        String targetText = class_2561.method_43471("options.chat.title").getString();
        // Returns null when no button matches, and the caller then uses the bottom-centred
        // fallback.
        return searchChildren(screen.method_25396(), targetText);
    }

    @Unique
    private static class_4185 searchChildren(List<? extends class_364> children, String targetText) {
        for (class_364 child : children) {
            // A button is found only if its whole label equals the localised title exactly. The
            // first match in child order wins.
            if (child instanceof class_4185 btn
                    && btn.method_25369().getString().equals(targetText)) {
                return btn;
            }
            // Recurse into parent elements (layout containers, nested widgets)
            if (child instanceof class_4069 parent) {
                // The search is depth-first, so a match inside a nested container wins over later
                // siblings.
                class_4185 found = searchChildren(parent.method_25396(), targetText);
                if (found != null) return found;
            }
        }
        return null;
    }
}
