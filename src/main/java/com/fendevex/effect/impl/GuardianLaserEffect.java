package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1299;
import net.minecraft.class_1577;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * Guardian Laser Effect:
 * 1. Spawning a Fake Guardian.
 * 2. Particles above it.
 * 3. Playing Guardian Sound.
 */
public final class GuardianLaserEffect implements KillEffect {

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null)
            return;

        // Spawn a Fake Guardian
        class_1577 guardian = new class_1577(class_1299.field_6118, mc.field_1687);
        // The guardian sits at the exact given position, without the upward offset the particles
        // use.
        guardian.method_23327(position.field_1352, position.field_1351, position.field_1350);

        // It is marked first, so it already carries that marking when spawned.
        EffectUtil.makeFake(guardian);
        // Removal happens 20 ticks later through this same guardian reference.
        EffectUtil.spawnFakeEntity(guardian);

        // Particles
        EffectUtil.spawnParticles(
                class_2398.field_11238,
                position.method_1031(0, 1, 0),
                20,
                0.4,
                density);

        // Sound
        EffectUtil.playSound(class_3417.field_14880, 1.0f, 1.0f);

        // Remove the guardian after 20 ticks (1 sec)
        EffectUtil.scheduleTask(20, guardian::method_31472);
    }
}
