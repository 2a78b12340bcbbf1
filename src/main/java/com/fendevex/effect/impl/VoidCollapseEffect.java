/*
 * Spawns concentric rings around the target, with the radius starting at 0.2 and stepping by 0.55
 * while at most 2.0. That gives four rings of 12 points at 0.2, 0.75, 1.3 and about 1.85. A tight
 * burst one block up and one sound follow immediately.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public final class VoidCollapseEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        // concentric rings of growing radius
        for (double r = 0.2; r <= 2.0; r += 0.55)
            EffectUtil.spawnRing(class_2398.field_11214, position, r, 12, 0.5, density);
        EffectUtil.spawnParticles(class_2398.field_23190, position.method_1031(0,1,0), 22, 0.1, density);
        EffectUtil.playSound(class_3417.field_19197, 1f, 0.8f);
    }
}
