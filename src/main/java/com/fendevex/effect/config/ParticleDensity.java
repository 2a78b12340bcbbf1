/*
 * Three particle density levels, each with a multiplier for scaling particle counts and a
 * translation key built from its lowercased constant name.
 */
package com.fendevex.effect.config;

import java.util.Locale;

public enum ParticleDensity {
    /**
     * For a base of 10, MEDIUM gives round(5.0) = 5 and LOW gives round(2.5) = 3; scale never
     * returns less than 1.
     */
    LOW(0.25f), MEDIUM(0.5f), HIGH(1.0f);

    public final float multiplier;

    ParticleDensity(float multiplier) { this.multiplier = multiplier; }

    public String translationKey() {
        return "castleeffect.density." + name().toLowerCase(Locale.ROOT);
    }

    /** Returns the scaled particle count, minimum 1. */
    public int scale(int base) { return Math.max(1, Math.round(base * multiplier)); }
}
