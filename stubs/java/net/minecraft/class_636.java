// Stand-in for Minecraft 1.20.1's ClientPlayerInteractionManager: the local player's attack on an entity.
package net.minecraft;

import net.fabricmc.loader.impl.MixinHost;

public class class_636 {
    public void attackEntity(class_1657 player, class_1297 target) {
        MixinHost.inject(this, "attackEntity", "HEAD", player, target);
    }
}
