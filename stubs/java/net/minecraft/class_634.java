// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler: the two packet handlers that mixins inject into.
package net.minecraft;

import net.fabricmc.loader.impl.MixinHost;

public class class_634 {
    public void onEntityStatus(class_2663 packet) {
        MixinHost.inject(this, "onEntityStatus", "HEAD", packet);
    }

    public void onEntityAnimation(class_2616 packet) {
        MixinHost.inject(this, "onEntityAnimation", "HEAD", packet);
    }
}
