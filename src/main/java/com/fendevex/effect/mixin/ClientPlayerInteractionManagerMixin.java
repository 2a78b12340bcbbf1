/*
 * Injects at the head of the interaction manager's attackEntity, so CombatTracker learns each
 * target before the game handles the attack; the player argument is not used.
 */
package com.fendevex.effect.mixin;

import com.fendevex.effect.impl.combat.CombatTracker;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forwards every attack by the local player to the {@link CombatTracker}.
 */
@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {

    @Inject(method = "attackEntity", at = @At("HEAD"))
    private void castleeffect$onAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        CombatTracker.getInstance().onLocalPlayerAttack(target);
    }
}
