package com.fendevex.effect.example;

import com.fendevex.effect.mixin.ClientPlayNetworkHandlerMixin;
import com.fendevex.effect.mixin.ClientPlayerInteractionManagerMixin;
import com.fendevex.effect.mixin.OptionsScreenMixin;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.MixinHost;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_2663;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * The host's part, as Fabric Loader, Mixin and Minecraft play it around the mod: launches the game
 * once per JVM, joins a world and plays in it through the stand-ins in stubs/.
 */
public final class GameHost {

    /**
     * A non-null value marks a finished launch and guards against a second one.
     */
    private static ModMenuApi modMenu;
    private static GameHost current;

    public final class_310 client = new class_310();
    public final class_638 world = new class_638();
    public final class_746 player = new class_746(world, "Castle");
    public final class_634 network = new class_634();

    /**
     * Launches the game: Fabric Loader reads fabric.mod.json from the classpath, Mixin merges the
     * mod's mixins, the {@code client} entrypoint is initialised and the {@code modmenu} one created.
     */
    public static synchronized ModMenuApi launch(Path gameDir) {
        // Later calls return the first result, so their gameDir is ignored.
        if (modMenu != null) return modMenu;
        FabricLoader loader = FabricLoader.getInstance();
        loader.setGameDir(gameDir);
        // Mixin merges these handler-only mixins into their targets; a subclass instance stands for each merge
        MixinHost.standIn(new ClientPlayNetworkHandlerMixin() {});
        MixinHost.standIn(new ClientPlayerInteractionManagerMixin() {});
        // Client entrypoints are initialised before the modmenu entrypoint is fetched.
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // Only the first modmenu entrypoint is used; get(0) throws if none is declared.
        modMenu = loader.getEntrypoints("modmenu", ModMenuApi.class).get(0);
        return modMenu;
    }

    /** Joins a new world with a fresh client, leaving the previous one as Minecraft does. */
    public static GameHost join() {
        // Fires DISCONNECT for the previous world so the mod's per-session state is cleared; the
        // first join has nothing to leave.
        if (current != null) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(current.network, current.client);
        }
        current = new GameHost();
        return current;
    }

    private GameHost() {
        // Tests rely on the local player standing at (0, 64, 0).
        spawn(player, 0, 64, 0);
        client.field_1687 = world;
        client.field_1724 = player;
    }

    /** Adds an entity to the world at a position. */
    public <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.method_23327(x, y, z);
        world.method_2942(entity.method_5628(), entity);
        return entity;
    }

    /** The local player hits the entity, through the client's interaction manager. */
    public void attack(class_1297 target) {
        // attackEntity is the method ClientPlayerInteractionManagerMixin injects into, so the mod
        // sees this hit.
        client.field_1761.attackEntity(player, target);
    }

    /** The server reports the entity's death: a status-3 packet, handled by the network handler. */
    public void deathPacket(class_1297 entity) {
        network.onEntityStatus(new class_2663(entity, (byte) 3));
    }

    public void tick(int ticks) {
        // Zero or negative ticks run nothing.
        for (int i = 0; i < ticks; i++) client.tick();
    }

    /**
     * Minecraft's options screen with OptionsScreenMixin merged in, as Mixin does at run time:
     * its init lays out the vanilla buttons ("Chat Settings..." in the right column).
     */
    public static class OptionsScreen extends OptionsScreenMixin {
        public OptionsScreen() {
            super(class_2561.method_43471("options.title"));
        }

        @Override
        protected void init() {
            // Right column: x = width / 2 + 5 and y = height / 6 + 72 - 6, so on a 427 x 240
            // screen that gives (218, 106).
            method_37063(class_4185.create(class_2561.method_43471("options.chat.title"), button -> {},
                    field_22789 / 2 + 5, field_22790 / 6 + 72 - 6, 150, 20));
        }
    }
}
