/*
 * Spawns a spray of FEATHER_WHITE dots and field_11204 spawns at once around a point one unit
 * above the position. At schedule value 8 it then scatters SOFT_GREY dots over a 3-by-3 area two
 * to four units higher, with a slight downward drift. The two class_2390 values are built once as
 * constants and shared by every call. Counts come from EffectUtil.scaled with bases 50, 20 and 30
 * and the given density.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

import org.joml.Vector3f;

/**
 * Downy plumes scatter from the body and drift back down from above.
 */
public final class FeatherBurstEffect implements KillEffect {

    private static final class_2390 FEATHER_WHITE = new class_2390(new Vector3f(0.95F, 0.95F, 0.95F), 1.0F);

    private static final class_2390 SOFT_GREY = new class_2390(new Vector3f(0.75F, 0.75F, 0.78F), 0.8F);

    @Override
    public void execute(class_243 position, float density) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        class_243 pos = position.method_1031(0, 1.0, 0);
        EffectUtil.playSound(class_3417.field_15219, 1.0F, 0.8f);

        int count = EffectUtil.scaled(50, density);
        for (int i = 0; i < count; i++) {
            double theta = Math.random() * Math.PI * 2;
            // The sphere sampling is used only for the x and z components; y is replaced by a
            // fixed upward 0.05 to 0.13, so every plume starts rising.
            double phi = Math.acos(2 * Math.random() - 1);
            double speed = 0.08 + Math.random() * 0.12;
            mc.field_1687.method_8406(FEATHER_WHITE,
                    pos.field_1352,
                    pos.field_1351,
                    pos.field_1350,
                    speed * Math.sin(phi) * Math.cos(theta),
                    0.05 + Math.random() * 0.08,
                    speed * Math.sin(phi) * Math.sin(theta));
        }

        // A ±0.75 horizontal spread and a 0 to 0.5 upward offset keep these near the body, each
        // with a small random sideways drift and an upward speed of 0.03.
        for (int i = 0; i < EffectUtil.scaled(20, density); i++)
            mc.field_1687.method_8406(class_2398.field_11204,
                    pos.field_1352 + (Math.random() - 0.5) * 1.5,
                    pos.field_1351 + Math.random() * 0.5,
                    pos.field_1350 + (Math.random() - 0.5) * 1.5, (Math.random() - 0.5) * 0.06, 0.03, (Math.random() - 0.5) * 0.06);

        // This later batch starts 2 to 4 units above pos with a vertical speed of -0.02, so it
        // falls back through the area sprayed at the start.
        EffectUtil.scheduleTask(8, () -> {
            if (mc.field_1687 == null) return;
            for (int i = 0; i < EffectUtil.scaled(30, density); i++)
                mc.field_1687.method_8406(SOFT_GREY,
                        pos.field_1352 + (Math.random() - 0.5) * 3.0,
                        pos.field_1351 + 2.0 + Math.random() * 2.0,
                        pos.field_1350 + (Math.random() - 0.5) * 3.0, (Math.random() - 0.5) * 0.03, -0.02, (Math.random() - 0.5) * 0.03);
        });
    }
}
