package com.fendevex.effect.impl;

import com.fendevex.effect.impl.combat.ScheduledTaskManager;

import net.minecraft.class_1297;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_638;

/**
 * Shared utilities for all KillEffect implementations.
 *
 * <p>Centralises: particle spawning helpers, client-side sound playback, delayed
 * scheduling, density scaling, and fake-entity construction.</p>
 */
public final class EffectUtil {
    /**
     * Only static helpers; the class cannot be instantiated.
     */
    private EffectUtil() {}

    // ------------------------------------------------------------------
    // World access
    // ------------------------------------------------------------------

    /** Convenience: returns the current client world, or null if not in a world. */
    private static class_638 world() {
        return class_310.method_1551().field_1687;
    }

    // ------------------------------------------------------------------
    // Particle helpers
    // ------------------------------------------------------------------

    /**
     * Spawns particles with random positions and velocities around the
     * given position, the count scaled by {@code density}.
     */
    public static void spawnParticles(class_2394 type,
                                      class_243 origin, int baseCount, double spread, float density) {
        class_638 level = world();
        // Every particle helper returns silently without a world, so callers can use them
        // unguarded.
        if (level == null) return;

        int count = scaled(baseCount, density);
        for (int i = 0; i < count; i++) {
            // Velocity components lie within ±spread/2, for example ±0.125 for spread 0.25.
            double vx = (Math.random() - 0.5) * spread;
            double vy = (Math.random() - 0.5) * spread;
            double vz = (Math.random() - 0.5) * spread;
            // Position jitter is ±0.2 horizontally and only upward vertically, 0–0.5.
            level.method_8406(type,
                    origin.field_1352 + (Math.random() - 0.5) * 0.4,
                    origin.field_1351 + Math.random() * 0.5,
                    origin.field_1350 + (Math.random() - 0.5) * 0.4,
                    vx, vy, vz);
        }
    }

    /**
     * Spawns particles in a horizontal ring around the given position at the
     * given radius and Y offset. Evenly spaced around the full circle.
     */
    public static void spawnRing(class_2394 type,
                                 class_243 origin, double radius, int steps, double yOffset, float density) {
        class_638 level = world();
        if (level == null) return;

        int count = scaled(steps, density);
        for (int i = 0; i < count; i++) {
            // The step uses the scaled count, so the ring stays closed at any density. count is at
            // least 1, so the division is always defined.
            double angle = Math.PI * 2.0 / count * i;
            level.method_8406(type,
                    origin.field_1352 + radius * Math.cos(angle),
                    origin.field_1351 + yOffset,
                    origin.field_1350 + radius * Math.sin(angle),
                    0, 0.04, 0);
        }
    }

    /**
     * Spawns particles in a spiral (corkscrew) from origin upward.
     * Distributes {@code steps} points over 360°×loops with upward rise.
     */
    public static void spawnSpiral(class_2394 type,
                                   class_243 origin, double height, int loops, int steps, float density) {
        class_638 level = world();
        if (level == null) return;

        int count = scaled(steps, density);
        for (int i = 0; i < count; i++) {
            // t runs from 0 to (count - 1)/count. The last point falls just short of the full
            // height and the final turn; radius stays at 0.65.
            double t = (double) i / count;
            // Example: 3 loops over 50 points advance about 0.377 rad per point.
            double angle = t * loops * 2.0 * Math.PI;
            double r = 0.65;
            level.method_8406(type,
                    origin.field_1352 + r * Math.cos(angle),
                    origin.field_1351 + t * height,
                    origin.field_1350 + r * Math.sin(angle),
                    0, 0.02, 0);
        }
    }

    /**
     * Spawns particles in a flat disc (randomised in the XZ plane) at the
     * given position and Y offset.
     */
    public static void spawnDisc(class_2394 type,
                                 class_243 origin, double radius, int steps, double yOffset, float density) {
        class_638 level = world();
        if (level == null) return;

        int count = scaled(steps, density);
        for (int i = 0; i < count; i++) {
            double angle = Math.random() * 2.0 * Math.PI;
            // The radius is drawn uniformly rather than its square, so points bunch toward the
            // centre.
            double r = Math.random() * radius;
            level.method_8406(type,
                    origin.field_1352 + r * Math.cos(angle),
                    origin.field_1351 + yOffset,
                    origin.field_1350 + r * Math.sin(angle),
                    0, 0.01, 0);
        }
    }

    // ------------------------------------------------------------------
    // Sound helpers
    // ------------------------------------------------------------------

    /**
     * Plays a sound in the client world at the player's position.
     * Does nothing when there is no player or world.
     */
    public static void playSound(class_3414 sound, float volume, float pitch) {
        class_310 mc = class_310.method_1551();
        // Both fields must be non-null; otherwise the sound is silently dropped.
        if (mc.field_1724 != null && mc.field_1687 != null) {
            // Played at the player's block position, not at the effect origin, so the listener's
            // distance from the kill does not affect it.
            mc.field_1687.method_8396(mc.field_1724, mc.field_1724.method_24515(),
                    sound, class_3419.field_15248, volume, pitch);
        }
    }

    // ------------------------------------------------------------------
    // Scheduling
    // ------------------------------------------------------------------

    /**
     * Schedules {@code task} to run after {@code delayTicks} game ticks.
     * Delegates to {@link ScheduledTaskManager}.
     */
    public static void scheduleTask(int delayTicks, Runnable task) {
        // Tasks are queued even without a world. Each task has to re-check the world itself when
        // it runs, as all the effects do.
        ScheduledTaskManager.schedule(delayTicks, task);
    }

    // ------------------------------------------------------------------
    // Fake entity helpers (for spawning client-side summon/visual entities)
    // ------------------------------------------------------------------

    /**
     * Marks an entity as a fake visual: no clipping, no gravity.
     * Should be called on any entity that exists only for visual effect.
     */
    public static void makeFake(class_1297 entity) {
        // Effects call this before spawnFakeEntity, so these flags are set before the entity
        // enters the world.
        entity.field_5960 = true;
        entity.method_5875(true);
        entity.method_5684(true);
    }

    /**
     * Adds a previously constructed fake entity to the client world
     * at its current position.
     */
    public static void spawnFakeEntity(class_1297 entity) {
        class_638 level = world();
        if (level != null) {
            // The entity's own id is used as its key. Without a world the entity is never added.
            level.method_2942(entity.method_5628(), entity);
        }
    }

    // ------------------------------------------------------------------
    // Density scaling
    // ------------------------------------------------------------------

    /**
     * Scales a base count by the configured density multiplier.
     * Always returns at least 1.
     */
    static int scaled(int base, float density) {
        // Math.round(float) returns int. Base 15 at density 0.5 gives round(7.5) = 8; density 0.02
        // rounds to 0 and is lifted to 1. NaN or negative density also yields 1, and huge products
        // saturate at Integer.MAX_VALUE.
        return Math.max(1, Math.round(base * density));
    }
}
