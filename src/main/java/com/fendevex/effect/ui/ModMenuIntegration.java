package com.fendevex.effect.ui;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Mod Menu integration — supplies the config screen built by
 * {@link CastleEffectConfigScreen#create}.
 */
@Environment(EnvType.CLIENT)
public final class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Mod Menu supplies the parent screen, which becomes the config screen's parent.
        return CastleEffectConfigScreen::create;
    }
}
