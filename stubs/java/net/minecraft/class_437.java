// Stand-in for Minecraft 1.20.1's Screen: title, size, client and children; init runs when the client lays it out.
package net.minecraft;

import net.fabricmc.loader.impl.MixinHost;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_4069 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Lays the screen out for the client at the given size: children are rebuilt by init(). */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        init();
        MixinHost.inject(this, "init", "TAIL");
    }

    protected void init() {
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    @Override
    public List<? extends class_364> method_25396() {
        return children;
    }
}
