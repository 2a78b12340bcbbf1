/*
 * Launches scaled(5, density) client-side fake vex entities outward from just above pos in an
 * evenly spread fan. Each is removed 25 ticks later, after a particle puff at wherever it has
 * moved to. Each entity is positioned, passed to makeFake, and given its velocity before
 * spawnFakeEntity receives it. Sounds play at once and again at tick 8.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_1299;
import net.minecraft.class_1634;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public final class ShadowRavensEffect implements KillEffect {

	@Override
	public void execute(class_243 pos, float density) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) return;

		int count = EffectUtil.scaled(5, density);

		for (int i = 0; i < count; i++) {
			class_1634 vex = new class_1634(class_1299.field_6059, mc.field_1687);
			vex.method_23327(pos.field_1352, pos.field_1351 + 0.5, pos.field_1350);
			EffectUtil.makeFake(vex);

			// spread outward evenly around the position
			double angle = Math.PI * 2 / count * i;
			vex.method_18800(
				0.35 * Math.cos(angle),
				0.4 + Math.random() * 0.15,
				0.35 * Math.sin(angle)
			);

			EffectUtil.spawnFakeEntity(vex);

			// Only the puff depends on the world check; method_31472 is called either way. The
			// puff uses the entity's position at that tick, not its start.
			EffectUtil.scheduleTask(25, () -> {
				if (mc.field_1687 != null) {
					EffectUtil.spawnParticles(class_2398.field_11233, vex.method_19538(), 10, 0.25, density);
				}
				vex.method_31472();
			});
		}

		EffectUtil.playSound(class_3417.field_14812, 1.0f, 0.5f);
		EffectUtil.scheduleTask(8, () ->
			EffectUtil.playSound(class_3417.field_15072, 0.7f, 0.6f));
	}
}
