// Stand-in for Minecraft 1.20.1's Element (client.gui.Element).
package net.minecraft;

public interface class_364 {
}
