/*
 * Tests effects called directly rather than through kills. Every registered effect's kill and
 * death variants must run 100 ticks without a task error and show something near the player.
 * Falling-block effects must leave placed blocks unchanged, and particle text must draw exactly
 * three words. Time of day scales density and adds an overlay, and the contextual overlay picks
 * particles by water, then biome temperature. Kill marks are capped at eight and expire. Effects
 * run at (0, 64, 0), the local player's spot, and results are read from the world's particle,
 * sound and spawned-entity lists.
 */
package com.fendevex.effect;

import com.fendevex.effect.api.EffectCategory;
import com.fendevex.effect.api.EffectEntry;
import com.fendevex.effect.api.EffectRegistry;
import com.fendevex.effect.feature.ContextualAdaptation;
import com.fendevex.effect.feature.KillMarkManager;
import com.fendevex.effect.feature.ParticleTextRenderer;
import com.fendevex.effect.feature.TimeOfDayEffect;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_243;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EffectsTest extends GameTest {

    private static final class_243 AT_PLAYER = new class_243(0, 64, 0);

    @Test
    void everyEffectsKillAndDeathVariantsRunTheirScheduleAndShowSomethingNearby() {
        for (EffectEntry entry : EffectRegistry.all()) {
            List<Consumer<class_243>> variants = List.of(
                    pos -> entry.killEffect().execute(pos, 1f), pos -> entry.deathEffect().execute(pos, 1f));
            for (Consumer<class_243> variant : variants) {
                // Particles and sounds are cleared for each variant, but spawned entities are only
                // counted; the sublist from that count isolates this run's additions from earlier
                // entries'.
                game.world.particles.clear();
                game.world.sounds.clear();
                int entities = game.world.spawned.size();
                // log captures System.err while the variant plays; the 100 ticks let scheduled
                // steps run, and any "Task threw" line fails the test with the log attached.
                String log = log(() -> {
                    variant.accept(AT_PLAYER);
                    game.tick(100);
                });
                assertFalse(log.contains("Task threw"), entry.id() + ": " + log);
                // Nearby means every coordinate within 8 of the player's, a cube like the one
                // particlesNear uses with radius 8.
                boolean entityNearby = game.world.spawned.subList(entities, game.world.spawned.size()).stream()
                        .map(class_1297::method_19538).anyMatch(p -> Math.abs(p.field_1352) < 8 && Math.abs(p.field_1351 - 64) < 8 && Math.abs(p.field_1350) < 8);
                assertTrue(!particlesNear(AT_PLAYER, 8).isEmpty() || !game.world.sounds.isEmpty() || entityNearby, entry.id());
            }
        }
    }

    @Test
    void fallingBlockEffectsLeaveTheWorldsBlocksInPlace() {
        // One block five above the position and one at the feet are set first; both effects must
        // leave these states exactly as placed.
        class_2338 roof = new class_2338(0, 69, 0);
        class_2338 feet = new class_2338(0, 64, 0);
        game.world.setBlockState(roof, class_2246.field_10056.method_9564());
        game.world.setBlockState(feet, class_2246.field_10382.method_9564());
        EffectRegistry.get("METEOR_IMPACT").killEffect().execute(AT_PLAYER, 1f);
        EffectRegistry.get("ANVIL_ASCENSION").killEffect().execute(AT_PLAYER, 1f);
        assertEquals(class_2246.field_10056.method_9564(), game.world.method_8320(roof));
        assertEquals(class_2246.field_10382.method_9564(), game.world.method_8320(feet));
    }

    @Test
    void particleTextDrawsGgKoAndRektAsDustAboveThePositionAndNothingElse() {
        int[] pixels = {0, 0, 0};
        String[] words = {"gg", "KO", "Rekt"};
        for (int i = 0; i < words.length; i++) {
            game.world.particles.clear();
            ParticleTextRenderer.showText(AT_PLAYER, game.world, words[i]);
            pixels[i] = game.world.particles.size();
            // Every particle must be an instance of class_2390 with y between 65.7 and 66.9, that
            // is 1.7 to 2.9 above the given position.
            assertTrue(game.world.particles.stream().allMatch(p -> p.effect() instanceof class_2390 && p.y() >= 65.7 && p.y() <= 66.9));
        }
        // The exact particle counts pin each word's glyph shapes, so any change to a glyph shows
        // up here.
        assertEquals(List.of(24, 20, 47), List.of(pixels[0], pixels[1], pixels[2]));
        game.world.particles.clear();
        ParticleTextRenderer.showText(AT_PLAYER, game.world, "LOL");
        // A word outside the three, here "LOL", draws nothing at all.
        assertTrue(game.world.particles.isEmpty());
    }

    // ── Time of day and the contextual overlay ───────────────────────────────

    @Test
    void timeOfDayScalesDensityAndAddsItsOverlay() {
        // Expected values: 6000 gives 1, 13000 to 14000 give 1.15, 14001 to 22999 give 1.45, and
        // 23000 drops back to 1.15. 42000 gives 1.45 like 18000, so only the time within each
        // 24000-tick day counts.
        long[] times = {6000, 13000, 14000, 14001, 22999, 23000, 24000 + 18000};
        float[] multipliers = {1f, 1.15f, 1.15f, 1.45f, 1.45f, 1.15f, 1.45f};
        for (int i = 0; i < times.length; i++) {
            game.world.timeOfDay = times[i];
            assertEquals(multipliers[i], TimeOfDayEffect.densityMultiplier(game.world), "time " + times[i]);
        }
        game.world.timeOfDay = 6000;
        TimeOfDayEffect.applyVariant(AT_PLAYER, game.world);
        // Particles are not cleared after the 6000 call because it must add none; the 18000 and
        // 13500 cases then expect different sets, so the two bands add different overlays.
        assertTrue(game.world.particles.isEmpty());
        game.world.timeOfDay = 18000;
        TimeOfDayEffect.applyVariant(AT_PLAYER, game.world);
        assertEquals(10, count(game.world.particles, "field_11215"));
        assertEquals(26, game.world.particles.size());
        game.world.particles.clear();
        game.world.timeOfDay = 13500;
        TimeOfDayEffect.applyVariant(AT_PLAYER, game.world);
        assertEquals(10, game.world.particles.size());
        assertTrue(game.world.particles.stream().allMatch(p -> p.effect() instanceof class_2390));
    }

    /**
     * Clears the particles, sets the biome temperature and the block under the position at y 63,
     * then runs the overlay and returns the live particle list.
     */
    private List<class_1937.Particle> overlay(float temperature, boolean water) {
        game.world.particles.clear();
        game.world.biome = new class_1959(temperature);
        game.world.setBlockState(new class_2338(0, 63, 0), (water ? class_2246.field_10382 : class_2246.field_10124).method_9564());
        ContextualAdaptation.addOverlay(AT_PLAYER, game.world, 1f);
        return game.world.particles;
    }

    @Test
    void theContextualOverlayFollowsWaterThenBiomeTemperature() {
        // Water is checked first and wins even at temperature 0.0; on dry ground, 0.1, 1.5 and 0.6
        // each pick a different particle type, and 0.5 falls back to ten green dust particles.
        assertEquals(18, count(overlay(0.0f, true), "field_11202"));
        assertEquals(20, count(overlay(0.1f, false), "field_28013"));
        assertEquals(16, count(overlay(1.5f, false), "field_11237"));
        assertEquals(14, count(overlay(0.6f, false), "field_43379"));
        List<class_1937.Particle> plain = overlay(0.5f, false);
        assertEquals(10, plain.size());
        assertTrue(plain.stream().allMatch(p -> p.effect() instanceof class_2390 d && d.color().equals(new Vector3f(0.4f, 0.8f, 0.2f))));
    }

    // ── Kill marks ───────────────────────────────────────────────────────────

    @Test
    void atMostEightKillMarksStayFor200Ticks() {
        // Marks 10 blocks apart let Math.round(x / 10) name the mark each particle came from; nine
        // placed but only eight distinct, so one is dropped.
        for (int i = 0; i < 9; i++) KillMarkManager.placeMark(new class_243(i * 10, 64, 0), EffectCategory.DEFAULT);
        game.tick(4);
        assertEquals(8, game.world.particles.stream().map(p -> Math.round(p.x() / 10)).distinct().count());
        // After 191 ticks the list is cleared; tick 192 still shows all eight marks, while ticks
        // 193 to 200 add nothing, so the marks are gone by 200.
        game.tick(187);
        game.world.particles.clear();
        game.tick(1);
        assertEquals(8, game.world.particles.stream().map(p -> Math.round(p.x() / 10)).distinct().count());
        game.world.particles.clear();
        game.tick(8);
        assertTrue(game.world.particles.isEmpty());
    }
}
