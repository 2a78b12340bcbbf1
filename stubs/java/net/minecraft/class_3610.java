// Stand-in for Minecraft 1.20.1's FluidState: the fluid in a block, with its tag (none for an empty one).
package net.minecraft;

public record class_3610(class_6862 tag) {
    public boolean method_15767(class_6862 tag) {
        return tag.equals(this.tag);
    }
}
