// Stand-in for Fabric API's KeyBindingHelper: keeps every registered binding where the host finds it.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

import java.util.ArrayList;
import java.util.List;

public final class KeyBindingHelper {
    /** Host: the bindings registered so far, as the controls screen lists them. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Duplicates are kept here, whereas Fabric API throws on a second binding with an equal
        // ID.
        REGISTERED.add(keyBinding);
        return keyBinding;
    }
}
