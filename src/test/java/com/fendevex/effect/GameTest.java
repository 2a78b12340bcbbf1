package com.fendevex.effect;

import com.fendevex.effect.config.CastleEffectConfig;
import com.fendevex.effect.example.GameHost;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;

import org.junit.jupiter.api.BeforeEach;

/**
 * Each test plays in a fresh world of a game launched with the mod (once per test class, in its
 * own JVM): the local player "Castle" at (0, 64, 0) and the player "Steve" two blocks away.
 * The config starts from the defaults, under target/.
 */
public abstract class GameTest {
    /**
     * The game directory is two levels above this file: target/test-game.
     */
    protected static final Path CONFIG = Path.of("target", "test-game", "config", "castleeffect.json");

    protected ModMenuApi modMenu;
    protected GameHost game;
    protected class_1657 steve;

    @BeforeEach
    void joinWorld() throws IOException {
        // The file is deleted first so the load starts from defaults.
        Files.deleteIfExists(CONFIG);
        // Only the first launch in the JVM runs; later calls return the same ModMenuApi.
        modMenu = GameHost.launch(CONFIG.getParent().getParent());
        // The config is reloaded for every test, because the launch happens only once.
        CastleEffectConfig.load();
        // Joining disconnects the previous test's world, which resets the mod's per-session state.
        game = GameHost.join();
        steve = game.spawn(new class_1657(game.world, "Steve"), 2, 64, 0);
    }

    protected static CastleEffectConfig config() {
        return CastleEffectConfig.get();
    }

    /** The local player hits the entity and the server reports its death. */
    protected void kill(class_1297 entity) {
        game.attack(entity);
        game.deathPacket(entity);
    }

    protected List<class_1937.Particle> particlesNear(class_243 pos, double radius) {
        // The check is a cube around pos, inclusive on each axis.
        return game.world.particles.stream().filter(p -> Math.abs(p.x() - pos.field_1352) <= radius
                && Math.abs(p.y() - pos.field_1351) <= radius && Math.abs(p.z() - pos.field_1350) <= radius).toList();
    }

    protected static long count(List<class_1937.Particle> particles, String type) {
        return particles.stream().filter(p -> p.effect().toString().equals(type)).count();
    }

    protected List<String> spawnedTypes() {
        return game.world.spawned.stream().map(e -> e.method_5864().toString()).toList();
    }

    protected static String plain(class_2561 text) {
        return text.getString().replaceAll("§.", "");
    }

    /** Runs the action and returns what the game logged meanwhile. */
    protected static String log(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only stderr is captured; autoflush writes each line to the buffer as it is printed.
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            // The old stream comes back even if the action throws.
            System.setErr(err);
        }
        return out.toString();
    }
}
