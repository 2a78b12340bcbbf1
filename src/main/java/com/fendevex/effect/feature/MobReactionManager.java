package com.fendevex.effect.feature;

import java.util.List;

import net.minecraft.class_1429;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_638;

import org.joml.Vector3f;

/**
 * Mob Reaction on Kill.
 *
 * Nearby animal mobs within {@value #RADIUS} blocks of the given position
 * play a small "flinch" particle burst.
 * This is purely visual — mob AI is never modified.
 *
 * Effect:
 *   - A small "!" of red dust particles above each nearby mob
 *   - A burst of extra particles around the mob's head
 *   - A golden ring around the mob's feet
 */
public final class MobReactionManager {

    /**
     * Static-only holder with no state. Each call is independent.
     */
    private MobReactionManager() {}

    /**
     * Search radius in blocks. The filter compares squared distances, 10 × 10 = 100.
     */
    private static final double RADIUS      = 10.0;
    /**
     * Caps how many animals get particles per kill. Which ones are chosen depends on the order the
     * search list returns.
     */
    private static final int    MAX_MOBS    = 6;

    public static void reactNearby(class_243 killPos, class_638 world) {
        if (world == null) return;

        // The box is a cube 10 blocks out on each axis. The predicate trims it to a sphere, so
        // corner animals are excluded.
        var searchBox = new class_238(killPos, killPos).method_1014(RADIUS);
        List<class_1429> animals = world.method_8390(class_1429.class, searchBox,
                e -> e.method_5707(killPos) <= RADIUS * RADIUS);

        // Limit to avoid spam
        int reacted = 0;
        for (class_1429 animal : animals) {
            if (reacted >= MAX_MOBS) break;
            spawnPanicParticles(animal, world);
            reacted++;
        }
    }

    private static void spawnPanicParticles(class_1429 animal, class_638 world) {
        // Anchored 0.4 blocks above the animal's height so the "!" clears its head whatever its
        // size.
        var head = animal.method_19538().method_1031(0, animal.method_17682() + 0.4, 0);

        // "!" exclamation as red dust particles
        var exclaim = new class_2390(new Vector3f(1.0f, 0.1f, 0.1f), 1.0f);
        for (int i = 0; i < 4; i++) {
            world.method_8406(exclaim,
                    head.field_1352 + (Math.random() - 0.5) * 0.3,
                    head.field_1351 + Math.random() * 0.4,
                    head.field_1350 + (Math.random() - 0.5) * 0.3,
                    0, 0.08, 0);
        }

        // Extra particles for burst drama
        for (int i = 0; i < 5; i++) {
            world.method_8406(class_2398.field_11203,
                    head.field_1352 + (Math.random() - 0.5) * 0.8,
                    head.field_1351 - 0.3 + Math.random() * 0.5,
                    head.field_1350 + (Math.random() - 0.5) * 0.8,
                    (Math.random() - 0.5) * 0.1, 0.05, (Math.random() - 0.5) * 0.1);
        }

        // Small golden feet-ring
        var feet = animal.method_19538();
        var gold = new class_2390(new Vector3f(1.0f, 0.84f, 0.0f), 0.6f);
        for (int i = 0; i < 8; i++) {
            // π/4 steps give 8 evenly spaced points at 45° apart, on a radius of 0.5.
            double angle = (Math.PI / 4) * i;
            world.method_8406(gold,
                    feet.field_1352 + Math.cos(angle) * 0.5,
                    feet.field_1351 + 0.05,
                    feet.field_1350 + Math.sin(angle) * 0.5,
                    0, 0, 0);
        }
    }
}
