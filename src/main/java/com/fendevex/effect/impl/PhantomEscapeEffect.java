/*
 * Creates a class_1593 entity at the given position and marks it with EffectUtil.makeFake. It
 * gives the entity a (0.15, 0.3, 0.1) velocity, then hands it to EffectUtil.spawnFakeEntity and
 * plays a sound. Thirty ticks later a task emits particles wherever the entity has moved to and
 * calls method_31472 on it.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1299;
import net.minecraft.class_1593;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public final class PhantomEscapeEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_1593 phantom = new class_1593(class_1299.field_6078, mc.field_1687);
        phantom.method_23327(position.field_1352, position.field_1351, position.field_1350);
        EffectUtil.makeFake(phantom);
        phantom.method_18800(0.15, 0.3, 0.1); // fly up and forward

        EffectUtil.spawnFakeEntity(phantom);
        EffectUtil.playSound(class_3417.field_14869, 0.9f, 1.6f);   // phantom bite

        EffectUtil.scheduleTask(30, () -> {
            if (mc.field_1687 != null) {
                EffectUtil.spawnParticles(class_2398.field_11233,
                        phantom.method_19538(), 18, 0.35, density);
            }
            // Sits outside the null check, so it runs even if mc.field_1687 is gone by then.
            phantom.method_31472();
        });
    }
}
