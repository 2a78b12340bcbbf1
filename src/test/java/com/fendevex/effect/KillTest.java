/*
 * Tests the kill pipeline driven by the local player's attack and a status-3 death packet. A kill
 * brings the effect, chat line, hologram, streak, aura and mark, and a death the player did not
 * cause brings nothing. Further tests cover the local player's own death, packets handled on
 * another thread, disconnect cleanup, CombatTracker's debug scoring, the master and per-effect
 * switches, random choice, the environment shift, CombatCache expiry and disabled kill messages.
 * With the defaults the active effect is TNT_LAUNCH, so a tnt spawned at the victim marks a fired
 * effect.
 */
package com.fendevex.effect;

import com.fendevex.effect.api.EffectRegistry;
import com.fendevex.effect.feature.EnvironmentShiftManager;
import com.fendevex.effect.feature.HolographicStatsManager;
import com.fendevex.effect.feature.KillstreakManager;
import com.fendevex.effect.impl.combat.CombatCache;
import com.fendevex.effect.impl.combat.ScheduledTaskManager;
import com.fendevex.effect.ui.QuickSwitchHud;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1657;
import net.minecraft.class_2390;
import net.minecraft.class_243;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KillTest extends GameTest {

    private static final class_243 PLAYER = new class_243(0, 64, 0);

    private long auraParticles() {
        // 0xD7 / 255 gives the gold colour (1, 215/255, 0); only dust of exactly that colour
        // within one block of the player counts as aura.
        Vector3f gold = new Vector3f(1f, 0xD7 / 255f, 0f);
        return particlesNear(PLAYER, 1).stream()
                .filter(p -> p.effect() instanceof class_2390 d && d.color().equals(gold)).count();
    }

    @Test
    void aKillPlaysTheEffectWithMessageHologramStreakAuraAndMark() {
        class_1428 chicken = game.spawn(new class_1428(class_1299.field_6132, game.world), 4, 64, 3);
        kill(steve);
        game.tick(40);

        // Spawn order: the two players from setup, the chicken, then the effect's tnt and the
        // hologram's armor stand.
        assertEquals(List.of("player", "player", "chicken", "tnt", "armor_stand"), spawnedTypes());
        class_1297 tnt = game.world.spawned.get(3);
        assertEquals(steve.method_19538().toString(), tnt.method_19538().toString());
        // The tnt spawns at Steve's position and has been removed by tick 40.
        assertTrue(tnt.method_31481());
        assertEquals(2, count(particlesNear(steve.method_19538().method_1031(0, 2, 0), 0.5), "field_11221"));
        assertTrue(game.world.sounds.stream().anyMatch(s -> s.sound().toString().equals("field_15079")));

        assertEquals(1, game.player.chat.size());
        assertTrue(plain(game.player.chat.get(0)).contains("Steve"));
        // The hologram entity's custom name, with formatting codes stripped, carries the counts
        // and the victim's name.
        assertEquals("▲1  ▼0  | Steve", plain(game.world.spawned.get(4).method_5797()));
        assertEquals(1, KillstreakManager.getStreak());
        assertTrue(auraParticles() > 0);
        class_243 ground = steve.method_19538().method_1031(0, -0.1, 0);
        // The mark sits 0.1 below the victim's feet, at y 63.9, and at least one particle must lie
        // exactly on that height.
        assertTrue(particlesNear(ground, 1).stream().anyMatch(p -> p.y() == ground.field_1351));
        assertEquals(5, count(particlesNear(chicken.method_19538(), 2), "field_11203"));
        // The default effect leaves the environment shift off, unlike BLACK_HOLE further down.
        assertFalse(EnvironmentShiftManager.isActive());
    }

    @Test
    void aDeathOfAnEntityThePlayerDidNotHitFiresNothing() {
        // No attack comes first, so the tracker has no hit recorded for Steve and the death is
        // ignored.
        game.deathPacket(steve);
        game.tick(40);
        assertEquals(List.of("player", "player"), spawnedTypes());
        assertTrue(game.world.particles.isEmpty());
        assertTrue(game.world.sounds.isEmpty());
        assertTrue(game.player.chat.isEmpty());
        assertEquals(0, KillstreakManager.getStreak());
    }

    @Test
    void theLocalPlayersDeathPlaysTheDeathVariantResetsTheStreakAndCountsAgainstTheLastCombatant() {
        class_1657 alex = game.spawn(new class_1657(game.world, "Alex"), -30, 64, 0);
        kill(alex);
        assertEquals(1, KillstreakManager.getStreak());
        // Hitting Steve without a death packet makes him the last combatant; the local player's
        // death is then charged to Steve, and the death variant's tnt spawns at (0, 64, 0).
        game.attack(steve);
        game.deathPacket(game.player);

        assertEquals(0, KillstreakManager.getStreak());
        assertEquals(1, HolographicStatsManager.getMyDeathsTo("Steve"));
        class_1297 tnt = game.world.spawned.get(game.world.spawned.size() - 1);
        assertEquals("tnt", tnt.method_5864().toString());
        assertEquals(PLAYER.toString(), tnt.method_19538().toString());
    }

    @Test
    void packetsFromTheNetworkThreadFireAKillOnceAndCountTheLocalDeathOnce() {
        // Each packet is handled on a joined thread, and one tick lets the client thread run what
        // was handed over; exactly one tnt and one death must result.
        game.attack(steve);
        deathPacketFromNetwork(steve);
        game.tick(1);
        assertEquals(1, tntsAt(steve.method_19538()));
        assertEquals("▲1  ▼0  | Steve", plain(game.world.spawned.get(game.world.spawned.size() - 1).method_5797()));

        class_1657 alex = game.spawn(new class_1657(game.world, "Alex"), -30, 64, 0);
        game.attack(alex);
        deathPacketFromNetwork(game.player);
        game.tick(1);
        assertEquals(1, HolographicStatsManager.getMyDeathsTo("Alex"));
        assertEquals(1, tntsAt(PLAYER));
        assertEquals(0, KillstreakManager.getStreak());
    }

    private long tntsAt(class_243 pos) {
        return game.world.spawned.stream().filter(e -> e.method_5864().toString().equals("tnt")
                && e.method_19538().toString().equals(pos.toString())).count();
    }

    /** The status-3 packet as the network delivers it: handled on the network thread, which is joined. */
    private void deathPacketFromNetwork(class_1297 entity) {
        Thread network = new Thread(() -> game.deathPacket(entity));
        network.start();
        try {
            // join ensures the packet is fully handled before the test ticks; an interrupt is
            // rethrown unchecked so the test fails.
            network.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    void disconnectClearsStreakAuraMarksStatsHudAndPendingTasks() {
        kill(steve);
        game.tick(1);
        // cycleNext gives the HUD something to show, so the later empty renderHud result proves
        // disconnect cleared it.
        QuickSwitchHud.cycleNext();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(game.network, game.client);

        assertEquals(0, KillstreakManager.getStreak());
        assertEquals(0, HolographicStatsManager.getMyKillsOn("Steve"));
        assertEquals(0, ScheduledTaskManager.pendingCount());
        game.world.particles.clear();
        // Eight ticks without any particle show that no aura or mark keeps emitting after
        // disconnect.
        game.tick(8);
        assertTrue(game.world.particles.isEmpty());
        assertTrue(game.client.renderHud(0).texts.isEmpty());
    }

    // ── CombatTracker's scoring ──────────────────────────────────────────────

    @Test
    void scoringCountsANearbyPlayerAndAnEntityAlreadyGone() {
        // Debug mode makes the scoring write its breakdown to System.err, which log captures.
        config().debugMode = true;
        // Alex stands two blocks from Steve, so he is the other nearby player scored with +0.
        game.spawn(new class_1657(game.world, "Alex"), 4, 64, 0);
        String nearby = log(() -> kill(steve));
        assertTrue(nearby.contains("+0 (other player nearby) | TOTAL=80"), nearby);

        // From the network thread the evaluation waits for the client thread, where the entity is gone by then
        class_1657 gone = game.spawn(new class_1657(game.world, "Gone"), -30, 64, 0);
        game.attack(gone);
        String removed = log(() -> {
            deathPacketFromNetwork(gone);
            // Removal happens after the packet thread returns but before the tick, so the deferred
            // evaluation on the client thread finds the entity gone.
            gone.method_31472();
            game.tick(1);
        });
        assertTrue(removed.contains("+20 (entity removed) | +20 (no nearby attacker) | TOTAL=120"), removed);
    }

    @Test
    void theMasterSwitchOffOrADisabledActiveEffectFiresNothing() {
        // The first kill happens with the master switch off; the second with TNT_LAUNCH, the
        // active effect, disabled. Neither may spawn anything beyond the three players, send chat
        // or raise the streak.
        config().enabled = false;
        kill(steve);
        config().enabled = true;
        config().setEffectEnabled("TNT_LAUNCH", false);
        class_1657 alex = game.spawn(new class_1657(game.world, "Alex"), -30, 64, 0);
        kill(alex);
        game.tick(40);
        assertEquals(List.of("player", "player", "player"), spawnedTypes());
        assertTrue(game.player.chat.isEmpty());
        assertEquals(0, KillstreakManager.getStreak());
    }

    @Test
    void randomChoosesOnlyEnabledEffects() {
        config().activeEffect = "RANDOM";
        // Every effect except CHICKEN_BURST is disabled; three victims at x = -30, -60 and -90 are
        // each given 60 ticks to play out.
        EffectRegistry.ids().forEach(id -> config().setEffectEnabled(id, id.equals("CHICKEN_BURST")));
        for (int i = 0; i < 3; i++) {
            class_1657 victim = game.spawn(new class_1657(game.world, "V" + i), -30 * (i + 1), 64, 0);
            kill(victim);
            game.tick(60);
        }
        // Players and the hologram's armor stands are set aside, leaving only entities spawned by
        // the chosen effects.
        List<String> effectEntities = spawnedTypes().stream().filter(t -> !t.equals("player") && !t.equals("armor_stand")).toList();
        assertFalse(effectEntities.isEmpty());
        assertTrue(effectEntities.stream().allMatch("chicken"::equals), effectEntities.toString());
    }

    @Test
    void aLegendaryKillStartsTheEnvironmentShift() {
        config().activeEffect = "BLACK_HOLE";
        kill(steve);
        // No ticks are needed: the shift is active right after the kill.
        assertTrue(EnvironmentShiftManager.isActive());
    }

    // ── CombatCache ──────────────────────────────────────────────────────────

    @Test
    void cacheKeepsAHitForThreeSecondsAndEvictsExpiredAndOrphanedEntries() throws InterruptedException {
        // A separate cache instance, so this test depends only on CombatCache and the clock.
        CombatCache cache = new CombatCache();
        cache.recordHit(1);
        cache.recordDeathPacket(1);
        cache.recordHurtAnim(2);
        cache.evictExpired();
        assertTrue(cache.wasRecentlyHit(1));
        assertTrue(cache.hadDeathPacket(1));
        assertFalse(cache.hadHurtAnim(2));

        // Sleeping HIT_WINDOW_MS plus 50 ms passes the window: the hit check turns false at once,
        // and the death-packet record is checked only after evictExpired runs.
        Thread.sleep(CombatCache.HIT_WINDOW_MS + 50);
        assertFalse(cache.wasRecentlyHit(1));
        cache.evictExpired();
        assertFalse(cache.hadDeathPacket(1));
    }

    @Test
    void killMessagesOffSendsNoChatLine() {
        config().customKillMessages = false;
        kill(steve);
        assertTrue(game.player.chat.isEmpty());
        config().killMessages.clear();
        // With the message list emptied, randomKillMessage returns an empty string rather than
        // failing.
        assertEquals("", config().randomKillMessage("Steve"));
    }
}
