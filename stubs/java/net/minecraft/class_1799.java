// Stand-in for Minecraft 1.20.1's ItemStack: an item with its NBT.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    @Override
    public String toString() {
        return nbt == null ? item.toString() : item + nbt.toString();
    }
}
