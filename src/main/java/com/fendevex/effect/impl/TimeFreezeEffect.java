/*
 * Spawns three rings and a central burst at once, then plays one sound four times with falling
 * volume and pitch: once immediately and then from tasks at delays 7, 16 and 28.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public final class TimeFreezeEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        // The radii are 1.2, 1.5 and 1.8 with 24 points each, and the fifth argument steps through
        // 0, 0.6 and 1.2 per layer.
        for (int layer = 0; layer < 3; layer++)
            EffectUtil.spawnRing(class_2398.field_11229, position, 1.2 + layer * 0.3, 24, layer * 0.6, density);
        EffectUtil.spawnParticles(class_2398.field_28013, position.method_1031(0,1,0), 20, 0.3, density);
        // the same sound repeats, each time quieter and lower, like time slowing down
        EffectUtil.playSound(class_3417.field_14793.comp_349(), 1f, 1.8f);
        EffectUtil.scheduleTask(7, () -> EffectUtil.playSound(class_3417.field_14793.comp_349(), 0.9f, 1.2f));
        EffectUtil.scheduleTask(16, () -> EffectUtil.playSound(class_3417.field_14793.comp_349(), 0.8f, 0.7f));
        EffectUtil.scheduleTask(28, () -> EffectUtil.playSound(class_3417.field_14793.comp_349(), 0.6f, 0.4f));
    }
}
