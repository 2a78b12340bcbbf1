package com.fendevex.effect.mixin;

import com.fendevex.effect.impl.combat.CombatTracker;

import net.minecraft.class_2616;
import net.minecraft.class_2663;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks into the client network handler and forwards entity status and
 * entity animation packets to the {@link CombatTracker}.
 */
@Mixin(class_634.class)
public abstract class ClientPlayNetworkHandlerMixin {

    /**
     * onEntityStatus fires whenever the server broadcasts a status byte for an entity.
     */
    @Inject(method = "onEntityStatus", at = @At("HEAD"))
    private void castleeffect$onEntityStatus(class_2663 packet, CallbackInfo ci) {
        // At HEAD the tracker sees each status packet before the handler's own body runs. Nothing
        // here cancels the callback, so the normal handling still follows.
        CombatTracker.getInstance().onEntityStatus(packet);
    }

    /**
     * Animation packets follow the same pattern: forward first and never cancel.
     */
    @Inject(method = "onEntityAnimation", at = @At("HEAD"))
    private void castleeffect$onEntityAnimation(class_2616 packet, CallbackInfo ci) {
        CombatTracker.getInstance().onEntityAnimation(packet);
    }
}
