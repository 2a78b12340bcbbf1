// Stand-in for Minecraft 1.20.1's ClientPlayerEntity: the local player, whose messages go to a chat list that the host reads.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_1657 {
    public final List<class_2561> chat = new ArrayList<>();

    public class_746(class_638 world, String name) {
        super(world, name);
    }

    /**
     * Minecraft shows overlay messages above the hotbar, but here every message goes to chat.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        chat.add(message);
    }
}
