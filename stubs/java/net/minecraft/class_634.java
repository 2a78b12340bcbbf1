// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler: the two packet handlers that mixins inject into.
package net.minecraft;

import net.fabricmc.loader.impl.MixinHost;

public class class_634 {
    public void onEntityStatus(class_2663 packet) {
        MixinHost.inject(this, "onEntityStatus", "HEAD", packet);
        forceMainThread(() -> onEntityStatus(packet));
    }

    public void onEntityAnimation(class_2616 packet) {
        MixinHost.inject(this, "onEntityAnimation", "HEAD", packet);
        forceMainThread(() -> onEntityAnimation(packet));
    }

    /** As NetworkThreadUtils.forceMainThread: off the client's thread, the same packet is handed to the client and handled there again. */
    private static void forceMainThread(Runnable handleAgain) {
        // Minecraft also throws here to end the off-thread call. This stub just returns.
        class_310 client = class_310.method_1551();
        if (!client.method_18854()) client.execute(handleAgain);
    }
}
