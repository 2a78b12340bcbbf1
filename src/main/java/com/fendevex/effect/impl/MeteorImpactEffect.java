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
 * A meteor falls from the sky and slams into the corpse location.
 * A fake falling-block drops from ~5 blocks up; on impact it
 * creates a particle explosion.
 */
public final class MeteorImpactEffect implements KillEffect {

    /**
     * Drops a fake falling block from five blocks above the position, then removes it after ten
     * ticks and plays the impact at the original position, not where the block ended up.
     */
    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_2338 spawnPos = class_2338.method_49638(position.method_1031(0, 5, 0));

        // Spawning from a block clears that block; put back whatever stood there
        class_2680 replaced = mc.field_1687.method_8320(spawnPos);
        class_1540 meteor = class_1540.method_40005(
                mc.field_1687, spawnPos, class_2246.field_10092.method_9564());
        mc.field_1687.method_8501(spawnPos, replaced);
        EffectUtil.makeFake(meteor);
        // Downward speed of 0.55 per tick. The impact runs on its own ten-tick timer, so changing
        // this speed does not move the burst.
        meteor.method_18800(0, -0.55, 0);

        // Fiery trail particles while falling
        EffectUtil.scheduleTask(5, () ->
                EffectUtil.spawnParticles(class_2398.field_11240, meteor.method_19538(), 8, 0.1, density));

        // Impact at t=10
        EffectUtil.scheduleTask(10, () -> {
            // Removed before the null check, so the meteor is discarded even if mc.field_1687
            // became null during the ten ticks.
            meteor.method_31472();
            if (mc.field_1687 == null) return;

            // Explosion burst
            EffectUtil.spawnParticles(class_2398.field_11240, position.method_1031(0, 0.5, 0), 35, 0.7, density);
            EffectUtil.spawnParticles(class_2398.field_11236, position.method_1031(0, 0.5, 0), 10, 0.4, density);
            // Debris / dust
            EffectUtil.spawnParticles(class_2398.field_11239, position.method_1031(0, 0.5, 0), 15, 0.5, density);

            EffectUtil.playSound(class_3417.field_15152, 0.8f, 1.4f);  // explosion
            EffectUtil.playSound(class_3417.field_15026, 1.0f, 0.5f);  // deep boom
        });
    }
}
