// Stand-in for Minecraft 1.20.1's Block: named by its id, with the fluid it holds.
package net.minecraft;

public class class_2248 {
    private final class_2960 id;
    final class_3610 fluid;
    private final class_2680 defaultState = new class_2680(this);

    class_2248(class_2960 id, class_3610 fluid) {
        this.id = id;
        this.fluid = fluid;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
