// Stand-in for Minecraft 1.20.1's TagKey: a named tag.
package net.minecraft;

public record class_6862(String id) {
}
