package com.fendevex.effect.api;

import java.util.Locale;

/**
 * A single effect entry in the registry.
 * Immutable after creation.
 *
 * <p>Use the 3-arg constructor when the kill and death executions are identical:
 * <pre>
 *   new EffectEntry("MY_EFFECT", EffectCategory.GENERAL, (pos, intensity) -> { ... });
 * </pre>
 */
public record EffectEntry(
    String id,
    EffectCategory category,
    KillEffect killEffect,
    DeathEffect deathEffect
) {
    /** Convenience constructor — uses the same function for kill and death. */
    public EffectEntry(String id, EffectCategory category, KillEffect shared) {
        // The method reference adapts the KillEffect to DeathEffect, so both fields call the same
        // instance.
        this(id, category, shared, shared::execute);
    }

    public String nameKey() {
        // Locale.ROOT keeps the key independent of the default locale, so "TNT_LAUNCH" becomes
        // "castleeffect.effect.tnt_launch.name".
        return "castleeffect.effect." + id.toLowerCase(Locale.ROOT) + ".name";
    }

    public String descriptionKey() {
        return "castleeffect.effect." + id.toLowerCase(Locale.ROOT) + ".description";
    }
}
