// Stand-in for Minecraft 1.20.1's ParticleType: named by its id.
package net.minecraft;

public class class_2396<T extends class_2394> {
    private final String name;

    class_2396(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
