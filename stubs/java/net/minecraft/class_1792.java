// Stand-in for Minecraft 1.20.1's Item: named by its id.
package net.minecraft;

public record class_1792(String id) {
    @Override
    public String toString() {
        return id;
    }
}
