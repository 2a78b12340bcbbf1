// Stand-in for Minecraft 1.20.1's PlayerEntity: a player with a name.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final String name;

    public class_1657(class_1937 world, String name) {
        super(new class_1299<>("player", 1.8f), world);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }
}
