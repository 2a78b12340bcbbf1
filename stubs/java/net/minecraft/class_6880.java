// Stand-in for Minecraft 1.20.1's RegistryEntry (registry.entry.RegistryEntry): holds one registered value.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
