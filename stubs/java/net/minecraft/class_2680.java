// Stand-in for Minecraft 1.20.1's BlockState: the default state of a block.
package net.minecraft;

public record class_2680(class_2248 block) {
    public class_3610 method_26227() {
        return block.fluid;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
