// Stand-in for Minecraft 1.20.1's DustColorTransitionParticleEffect.
package net.minecraft;

import org.joml.Vector3f;

/**
 * Holds two particle colours and a scale.
 */
public record class_5743(Vector3f fromColor, Vector3f toColor, float scale) implements class_2394 {
    @Override
    public String toString() {
        return "dust_color_transition";
    }
}
