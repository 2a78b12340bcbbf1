/*
 * Runs a scripted kill and prints what the mod produced. It launches the game with the mod and
 * joins a world, then spawns a second player two blocks from the local one and another entity at
 * (4, 64, 3). The local player hits the victim and a status-3 packet is delivered for it. The
 * victim is then removed and 60 ticks are advanced. The world's particle, sound and spawned-entity
 * records, the local chat and the HUD title are then dumped in the order they were recorded.
 */
package com.fendevex.effect.example;

import com.fendevex.effect.config.CastleEffectConfig;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * The example: launches the game with the mod, joins a world, kills another player and prints
 * what the mod showed.
 */
public final class ExampleGame {

    public static void main(String[] args) {
        GameHost.launch(Path.of("target", "example-run"));
        GameHost game = GameHost.join();
        class_1657 steve = game.spawn(new class_1657(game.world, "Steve"), 2, 64, 0);
        game.spawn(new class_1428(class_1299.field_6132, game.world), 4, 64, 3);

        System.out.println("\n== Castle hits Steve; the server reports Steve's death; 60 ticks pass");
        game.attack(steve);
        game.deathPacket(steve);
        steve.method_31472();
        // Sixty ticks give scheduled steps of the played effect time to run before the records are
        // read.
        game.tick(60);

        System.out.println("Active effect: " + CastleEffectConfig.get().activeEffect + ", victim at " + steve.method_19538());
        System.out.println("\nParticles by type (count, first at):");
        // LinkedHashMap keeps particle types in the order their first particle appeared;
        // putIfAbsent keeps that first one, and merge adds one per particle to the type's count.
        Map<String, class_1937.Particle> first = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (class_1937.Particle p : game.world.particles) {
            first.putIfAbsent(p.effect().toString(), p);
            counts.merge(p.effect().toString(), 1, Integer::sum);
        }
        first.forEach((type, p) -> System.out.printf("  %-28s %4d  first at (%.2f, %.2f, %.2f)%n",
                type, counts.get(type), p.x(), p.y(), p.z()));
        System.out.println("\nSounds:");
        game.world.sounds.forEach(s -> System.out.printf("  %s at %s, volume %.2f, pitch %.2f%n",
                s.sound(), s.pos(), s.volume(), s.pitch()));
        System.out.println("\nEntities added:");
        for (class_1297 e : game.world.spawned) {
            String name = plain(e.method_5477());
            // The quoted name is printed only when it differs from the type's string, so only
            // entities carrying their own name show it.
            System.out.println("  " + e.method_5864() + (name.equals(e.method_5864().toString()) ? "" : " \"" + name + "\"")
                    + " at " + e.method_19538() + (e.method_31481() ? ", removed" : ""));
        }
        System.out.println("\nChat:");
        game.player.chat.forEach(line -> System.out.println("  " + plain(line)));
        class_2561 title = game.client.field_1705.title;
        System.out.println("\nHUD title: " + (title == null ? "(none)" : plain(title) + " / " + plain(game.client.field_1705.subtitle)));
    }

    /**
     * Removes each § together with the character after it, which are Minecraft formatting codes,
     * so the text prints plain.
     */
    private static String plain(class_2561 text) {
        return text.getString().replaceAll("§.", "");
    }
}
