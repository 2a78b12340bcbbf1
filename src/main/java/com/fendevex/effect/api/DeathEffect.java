package com.fendevex.effect.api;

import net.minecraft.class_243;

/**
 * Functional interface for effect execution logic.
 */
@FunctionalInterface
public interface DeathEffect {
    /**
     * Execute this effect at the given position with the given intensity.
     *
     * @param pos       the world position of the effect
     * @param intensity the effect intensity
     */
    void execute(class_243 pos, float intensity);
}
