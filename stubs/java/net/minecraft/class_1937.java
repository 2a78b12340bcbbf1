// Stand-in for Minecraft 1.20.1's World: entities by id, block states, the biome, the time of day, and a record of every particle and sound for the host to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 {
    public record Particle(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {}
    public record Sound(class_3414 sound, class_3419 category, class_2338 pos, float volume, float pitch) {}

    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    /** Host: the biome everywhere in this world, and the time of day. */
    public class_1959 biome = new class_1959(0.5f);
    public long timeOfDay;

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        // Records every call; Minecraft's base world draws nothing here, and only its client world
        // shows particles.
        particles.add(new Particle(effect, x, y, z, vx, vy, vz));
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(sound, category, pos, volume, pitch));
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public long method_8532() {
        return timeOfDay;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** Host: places a block. */
    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        setBlockState(pos, state);
        // Always true, where Minecraft returns false for an unchanged block or a position outside
        // the world.
        return true;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) {
        return new class_6880<>(biome);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        // Matches on the entity's position point, not on bounding-box overlap as in Minecraft.
        return entities.values().stream()
                .filter(type::isInstance).map(type::cast)
                .filter(e -> box.contains(e.method_19538()) && predicate.test(e))
                .toList();
    }

    void add(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    void remove(class_1297 entity) {
        entities.remove(entity.method_5628(), entity);
    }
}
