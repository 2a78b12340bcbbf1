package com.fendevex.effect.feature;

import java.util.Random;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_638;

import org.joml.Vector3f;

/**
 * Contextual Environment-Aware Adaptation.
 *
 * <p>Detects the local environment at kill position and overlays a secondary
 * lightweight particle layer that tints the original effect without changing
 * its identity.
 *
 * <p>Adaptation rules (first match wins):
 * <ol>
 *   <li>Water below the position → bubbles drift upward</li>
 *   <li>Cold biome (temperature below 0.2)  → snow sparkles settle</li>
 *   <li>Hot biome (temperature above 1.2)   → warm ember cloud rises</li>
 *   <li>Warm biome (temperature 0.6 or more) → soft drifting overlay</li>
 *   <li>Default                             → faint green dust</li>
 * </ol>
 */
public final class ContextualAdaptation {

    /**
     * Shared generator for the Gaussian offsets; uniform values come from Math.random().
     */
    private static final Random RNG = new Random();

    private ContextualAdaptation() {}

    /**
     * Spawn a brief environment-aware overlay at {@code pos}.
     *
     * @param pos         position to anchor the overlay
     * @param world       client world
     * @param baseDensity particle multiplier from the user's density setting
     */
    public static void addOverlay(class_243 pos, class_638 world, float baseDensity) {
        // Nothing spawns without a client world and a local player.
        if (world == null) return;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        // One block below the position's block. For example, pos y 64.3 gives block 64, so block
        // 63 is checked.
        class_2338 feetPos = class_2338.method_49638(pos).method_10074();
        class_2680 standing = world.method_8320(feetPos);

        // 1. Water check on the block below
        class_3610 fluid = standing.method_26227();
        // Water wins over every temperature rule, even in a cold biome.
        if (fluid.method_15767(class_3486.field_15517)) {
            spawnWater(pos, world, baseDensity);
            return;
        }

        // 2. Sample biome temperature
        class_1959 biome = world.method_23753(class_2338.method_49638(pos)).comp_349();
        // Bands: below 0.2 snowy, above 1.2 hot, 0.6 to 1.2 inclusive warm, 0.2 up to 0.6 default.
        // The hot test must come before the warm test, since ">= 0.6" would also catch hot biomes.
        float temp = biome.method_8712();

        if (temp < 0.2f) {
            spawnSnowy(pos, world, baseDensity);
        } else if (temp > 1.2f) {
            spawnHot(pos, world, baseDensity);
        } else if (temp >= 0.6f) {
            spawnWarm(pos, world, baseDensity);
        } else {
            spawnDefault(pos, world, baseDensity);
        }
    }

    // ── Overlay patches ───────────────────────────────────────────────────────

    /** Subtle underwater bubbles drift upward from the hit location. */
    private static void spawnWater(class_243 pos, class_638 world, float d) {
        // All counts here truncate with no minimum. At d = 0.5 this is 9 bubbles, and at d = 0.25
        // it is (int)4.5 = 4. A d below 1/18 spawns none.
        int count = (int)(18 * d);
        for (int i = 0; i < count; i++) {
            // Position and velocity share the angle, so each bubble starts 0.5–1.3 out and moves
            // further outward at 0.12.
            double angle = Math.random() * Math.PI * 2;
            double spread = 0.5 + Math.random() * 0.8;
            double vx = Math.cos(angle) * 0.12;
            double vy = 0.25 + Math.random() * 0.30; // drift upward
            double vz = Math.sin(angle) * 0.12;
            world.method_8406(class_2398.field_11202,
                    pos.field_1352 + Math.cos(angle) * spread,
                    pos.field_1351 + 0.1,
                    pos.field_1350 + Math.sin(angle) * spread,
                    vx, vy, vz);
        }
        // Small surface splash
        for (int i = 0; i < (int)(8 * d); i++) {
            world.method_8406(class_2398.field_11247,
                    pos.field_1352 + RNG.nextGaussian() * 0.6,
                    pos.field_1351, pos.field_1350 + RNG.nextGaussian() * 0.6,
                    0.0, 0.10, 0.0);
        }
    }

    /** Soft snow sparkles settle around the impact point. */
    private static void spawnSnowy(class_243 pos, class_638 world, float d) {
        // Flakes start 0.5–2.0 above the position and sink at 0.05.
        int count = (int)(20 * d);
        for (int i = 0; i < count; i++) {
            world.method_8406(class_2398.field_28013,
                    pos.field_1352 + RNG.nextGaussian() * 0.8,
                    pos.field_1351 + 0.5 + Math.random() * 1.5,
                    pos.field_1350 + RNG.nextGaussian() * 0.8,
                    0.0, -0.05, 0.0);
        }
        // Sparkle layer
        for (int i = 0; i < (int)(10 * d); i++) {
            world.method_8406(class_2398.field_23956,
                    pos.field_1352 + RNG.nextGaussian() * 1.0,
                    pos.field_1351 + Math.random() * 2.0,
                    pos.field_1350 + RNG.nextGaussian() * 1.0,
                    0.0, 0.0, 0.0);
        }
    }

    /** Warm ember cloud rises above the hit point. */
    private static void spawnHot(class_243 pos, class_638 world, float d) {
        // Height spread is 0–1.5 above, with a slow rise of 0.04.
        int count = (int)(16 * d);
        for (int i = 0; i < count; i++) {
            world.method_8406(class_2398.field_11237,
                    pos.field_1352 + RNG.nextGaussian() * 0.7,
                    pos.field_1351 + Math.random() * 1.5,
                    pos.field_1350 + RNG.nextGaussian() * 0.7,
                    0.0, 0.04, 0.0);
        }
        // Ember sparkles
        for (int i = 0; i < (int)(12 * d); i++) {
            world.method_8406(class_2398.field_22247,
                    pos.field_1352 + RNG.nextGaussian() * 1.2,
                    pos.field_1351 + Math.random() * 2.5,
                    pos.field_1350 + RNG.nextGaussian() * 1.2,
                    RNG.nextGaussian() * 0.03, 0.02, RNG.nextGaussian() * 0.03);
        }
        // Orange-red tint
        class_2390 orangeDust = new class_2390(new Vector3f(1.0f, 0.45f, 0.0f), 0.8f);
        // One dust options object is built per call and reused for every particle in this loop.
        for (int i = 0; i < (int)(8 * d); i++) {
            world.method_8406(orangeDust,
                    pos.field_1352 + RNG.nextGaussian() * 0.5,
                    pos.field_1351 + 0.3 + Math.random(),
                    pos.field_1350 + RNG.nextGaussian() * 0.5,
                    0.0, 0.10, 0.0);
        }
    }

    /** Warm biome — soft drifting overlay. */
    private static void spawnWarm(class_243 pos, class_638 world, float d) {
        // Starts 1.0–2.5 above and sinks at 0.02 with small random sideways drift.
        int count = (int)(14 * d);
        for (int i = 0; i < count; i++) {
            world.method_8406(class_2398.field_43379,
                    pos.field_1352 + RNG.nextGaussian() * 1.0,
                    pos.field_1351 + 1.0 + Math.random() * 1.5,
                    pos.field_1350 + RNG.nextGaussian() * 1.0,
                    RNG.nextGaussian() * 0.05, -0.02, RNG.nextGaussian() * 0.05);
        }
        for (int i = 0; i < (int)(6 * d); i++) {
            world.method_8406(class_2398.field_28803,
                    pos.field_1352 + RNG.nextGaussian() * 0.8,
                    pos.field_1351 + 1.5 + Math.random(),
                    pos.field_1350 + RNG.nextGaussian() * 0.8,
                    0.0, 0.0, 0.0);
        }
    }

    /** Default — faint neutral sparkle to complement without overpowering. */
    private static void spawnDefault(class_243 pos, class_638 world, float d) {
        // Green-tinted neutral dust
        class_2390 greenDust = new class_2390(new Vector3f(0.4f, 0.8f, 0.2f), 1.0f);
        // At d = 0.5 this gives 5 particles, and at d = 0.25 it gives 2.
        int count = (int)(10 * d);
        for (int i = 0; i < count; i++) {
            world.method_8406(greenDust,
                    pos.field_1352 + RNG.nextGaussian() * 0.9,
                    pos.field_1351 + 0.5 + Math.random(),
                    pos.field_1350 + RNG.nextGaussian() * 0.9,
                    0.0, 0.05, 0.0);
        }
    }
}
