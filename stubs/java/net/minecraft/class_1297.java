// Stand-in for Minecraft 1.20.1's Entity: id, position, velocity, world, names and the flags the mod sets; no physics.
package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final int id = NEXT_ID.incrementAndGet();
    private final class_1299<?> type;
    private final class_1937 world;
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean invisible;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean removed;
    public boolean field_5960;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_2561 method_5477() {
        // With no custom name this stub gives the type's bare name as literal text, where
        // Minecraft gives the entity type's translatable name.
        return customName != null ? customName : class_2561.method_43470(type.toString());
    }

    public class_2561 method_5476() {
        // Only the plain name here; Minecraft's display name also applies team formatting and a
        // hover event.
        return method_5477();
    }

    public class_2561 method_5797() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    public void method_5648(boolean invisible) {
        this.invisible = invisible;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public void method_23327(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public void method_24203(double x, double y, double z) {
        method_23327(x, y, z);
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public double method_5707(class_243 p) {
        double dx = pos.field_1352 - p.field_1352, dy = pos.field_1351 - p.field_1351, dz = pos.field_1350 - p.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public float method_17682() {
        return type.height;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_31472() {
        removed = true;
        world.remove(this);
    }

    @Override
    public String toString() {
        return type + "#" + id + " at " + pos;
    }
}
