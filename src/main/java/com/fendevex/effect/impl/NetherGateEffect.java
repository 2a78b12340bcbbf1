package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

/**
 * Nether Gate: portal frame appears at the corpse then particles portal-burst.
 */
public final class NetherGateEffect implements KillEffect {

    /**
     * Draws a 1 by 2 outline in the XY plane at the position's Z, extending toward +X from the
     * position rather than centred on it.
     */
    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        // Portal frame outline: 1 block wide, 2 blocks tall, traced by particles
        int steps = Math.max(4, Math.round(24 * density));
        // A floor of 4 keeps at least one point per side. Since t stays below 1, the start corner
        // is drawn once. At density 1 there are 24 points, 6 per side.
        for (int i = 0; i < steps; i++) {
            double t = (double) i / steps;
            double x = position.field_1352;
            double y = position.field_1351;
            double z = position.field_1350;

            // Rectangle outline in XY plane
            if (t < 0.25)       { x += t / 0.25; }
            else if (t < 0.50)  { x += 1; y += (t - 0.25) / 0.25 * 2; }
            else if (t < 0.75)  { x += 1 - (t - 0.50) / 0.25; y += 2; }
            else                { y += 2 - (t - 0.75) / 0.25 * 2; }

            mc.field_1687.method_8406(class_2398.field_11214, x, y, z, 0, 0.02, 0);
        }

        // Portal swirl burst
        EffectUtil.spawnParticles(class_2398.field_22248,
                position.method_1031(0, 1, 0), 30, 0.5, density);

        EffectUtil.playSound(class_3417.field_14716, 0.4f, 1.5f);
    }
}
