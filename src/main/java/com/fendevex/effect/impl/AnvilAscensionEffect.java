package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1540;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * An anvil rises from the target's position.
 * Pure visual: no damage (victim already dead), no real impact.
 */
public final class AnvilAscensionEffect implements KillEffect {
    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        // Every later call reads mc.field_1687, so the effect does nothing without it.
        if (mc.field_1687 == null) return;

        // Spawn anvil at the target's block position, putting back the block it clears there
        class_2338 pos = class_2338.method_49638(position);
        // Captured before the anvil is created so the block it clears at pos can be written back
        // right after.
        class_2680 replaced = mc.field_1687.method_8320(pos);
        class_1540 anvil = class_1540.method_40005(mc.field_1687, pos,
                class_2246.field_10535.method_9564());
        mc.field_1687.method_8501(pos, replaced);
        EffectUtil.makeFake(anvil);
        anvil.method_18800(0, 0.5, 0); // upward velocity illusion

        EffectUtil.playSound(class_3417.field_14785, 1.0F, 0.8F);

        // After 1 second, remove the anvil and burst particles where it ended up
        EffectUtil.scheduleTask(20, () -> {
            // If mc.field_1687 is gone after the 20-tick wait, the task ends early and the anvil
            // is left in place.
            if (mc.field_1687 == null) return;
            anvil.method_31472(); // remove anvil
            // The burst sits at a fixed 3 blocks above the starting position.
            EffectUtil.spawnParticles(class_2398.field_11205,
                    position.method_1031(0, 3, 0), 40, 0.6, density);
            EffectUtil.playSound(class_3417.field_14833, 1.0F, 1.0F);
        });
    }
}
