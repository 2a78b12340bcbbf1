package com.fendevex.effect.api;

/**
 * Effect category for {@link EffectRegistry}.
 * Each category maps to a translation key prefix of {@code castleeffect.category.}
 */
public enum EffectCategory {
    DEFAULT("default"),
    ADVANCED("advanced"),
    LEGENDARY("legendary"),
    MECHANICAL("mechanical"),
    TECH_MAGIC("tech_magic"),
    ELEMENTAL("elemental"),
    MISC("misc"),
    ORIGINAL("original"),
    GENERAL("general");

    /**
     * The lower-case key is appended to the prefix, so TECH_MAGIC yields
     * "castleeffect.category.tech_magic".
     */
    public final String key;

    EffectCategory(String key) {
        this.key = key;
    }

    public String translationKey() {
        return "castleeffect.category." + key;
    }
}
