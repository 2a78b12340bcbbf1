/*
 * Builds a TNT entity at the target and passes it to EffectUtil.makeFake, then sets it up and
 * hands it to spawnFakeEntity. A task at delay 32 calls method_31472 on that same object and shows
 * particles and a sound two blocks up. The value 30 goes to method_6967, two less than the task
 * delay.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1541;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public final class TntLaunchEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        // Unlike the other effects, this one also requires field_1724 to be non-null before doing
        // anything.
        if (mc.field_1687 == null || mc.field_1724 == null) return;
        class_1541 tnt = new class_1541(mc.field_1687, position.field_1352, position.field_1351, position.field_1350, null);
        EffectUtil.makeFake(tnt);
        tnt.method_18800(0, 0.3, 0);
        tnt.method_6967(30);
        EffectUtil.spawnFakeEntity(tnt);
        EffectUtil.playSound(class_3417.field_15079, 1.0f, 1.0f);
        // remove the fake TNT and show a cosmetic explosion
        EffectUtil.scheduleTask(32, () -> {
            if (mc.field_1687 == null) return;
            tnt.method_31472();
            EffectUtil.spawnParticles(class_2398.field_11221, position.method_1031(0, 2, 0), 4, 0.3, density);
            EffectUtil.playSound(class_3417.field_15152, 1.0f, 0.9f);
        });
    }
}
