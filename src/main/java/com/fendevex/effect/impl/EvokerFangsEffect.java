/*
 * Places a density-scaled number of evoker fang entities, evenly spaced on a 1.5-block circle
 * around the kill point, and adds each one to the client world after marking it visual-only
 * through EffectUtil.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1669;
import net.minecraft.class_243;
import net.minecraft.class_310;

/**
 * "Evoker Fangs" kill effect.
 *
 * <p>A ring of fake evoker fang entities (8 at full density) is spawned
 * client-side around the kill point.</p>
 */
public final class EvokerFangsEffect implements KillEffect {
    private static final int FANG_COUNT = 8;
    private static final double RADIUS  = 1.5;

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Same rounding as EffectUtil.scaled: density 0.5 gives 4 fangs, and density 0.04 rounds
        // to 0 but is raised to 1.
        int count = Math.max(1, Math.round(FANG_COUNT * density));
        for (int i = 0; i < count; i++) {
            double angle = Math.PI * 2.0 / count * i;
            double x = position.field_1352 + RADIUS * Math.cos(angle);
            double z = position.field_1350 + RADIUS * Math.sin(angle);

            class_1669 fang = new class_1669(
                    mc.field_1687, x, position.field_1351, z, (float)angle, 0, null);
            EffectUtil.makeFake(fang);
            EffectUtil.spawnFakeEntity(fang);
        }
    }
}
