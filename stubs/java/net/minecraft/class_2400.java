// Stand-in for Minecraft 1.20.1's DefaultParticleType: a particle type that is its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    class_2400(String name) {
        super(name);
    }
}
