/*
 * Builds a swirling ring of sand particles around a spot half a block above pos for 18 ticks, with
 * a denser dust puff from the centre at tick 6. The sand block state is looked up once in the
 * registry by the id minecraft:sand, and every scheduled task shares it. Each tick's ring radius
 * and rotation come from the captured tick number, so successive ticks show the ring turning and
 * swelling. Every task checks mc.field_1687 again first.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2388;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_7923;

import org.joml.Vector3f;

public final class SandstormEffect implements KillEffect {

	private static final class_2390 SAND_TAN = new class_2390(new Vector3f(0.85f, 0.72f, 0.4f), 1.3f);
	private static final class_2390 SAND_DARK = new class_2390(new Vector3f(0.6f, 0.48f, 0.25f), 1.0f);

	@Override
	public void execute(class_243 pos, float density) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) return;

		// Built once before scheduling, so all 18 tasks reuse the same particle object.
		class_2388 sandState = new class_2388(
			class_2398.field_11217,
			class_7923.field_41175.method_10223(new class_2960("minecraft", "sand")).method_9564()
		);

		class_243 p = pos.method_1031(0, 0.5, 0);
		EffectUtil.playSound(class_3417.field_15074, 1.5f, 0.4f);

		for (int t = 0; t < 18; t++) {
			// The lambda needs an effectively final copy of the loop counter.
			final int tick = t;
			EffectUtil.scheduleTask(t, () -> {
				if (mc.field_1687 == null) return;

				int pts = EffectUtil.scaled(14, density);
				// The radius swings between 0.9 and 2.1. Tick 0 gives 1.5, and tick 4 gives 1.5 +
				// sin(1.6)*0.6 ≈ 2.1.
				double radius = 1.5 + Math.sin(tick * 0.4) * 0.6;
				// rotating ring with tangential velocity
				for (int i = 0; i < pts; i++) {
					// Points are spaced evenly (2π/14 apart when pts is 14), and each tick turns
					// the whole ring a further 0.35 radians.
					double angle = (Math.PI * 2 / pts) * i + tick * 0.35;
					double height = Math.random() * 2.0;
					// The velocity (-sin, cos)*0.25 is perpendicular to the offset (cos, sin), so
					// particles move around the ring rather than away from it.
					mc.field_1687.method_8406(sandState,
						p.field_1352 + radius * Math.cos(angle), p.field_1351 + height, p.field_1350 + radius * Math.sin(angle),
						-Math.sin(angle) * 0.25, 0.01, Math.cos(angle) * 0.25);
				}

				// One tan dust particle per tick, not scaled by density.
				mc.field_1687.method_8406(SAND_TAN, p.field_1352 + (Math.random() - 0.5) * 3, p.field_1351 + Math.random() * 2.5,
					p.field_1350 + (Math.random() - 0.5) * 3, (Math.random() - 0.5) * 0.2, 0, (Math.random() - 0.5) * 0.2);
			});
		}

		EffectUtil.scheduleTask(6, () -> {
			if (mc.field_1687 == null) return;
			EffectUtil.playSound(class_3417.field_15144, 0.9f, 0.5f);
			for (int i = 0; i < EffectUtil.scaled(40, density); i++) {
				// The puff starts in a column only 0.8 wide at the centre, inside the ring, and
				// rises at 0.06.
				mc.field_1687.method_8406(SAND_DARK, p.field_1352 + (Math.random() - 0.5) * 0.8, p.field_1351 + Math.random() * 1.5,
					p.field_1350 + (Math.random() - 0.5) * 0.8, (Math.random() - 0.5) * 0.3, 0.06, (Math.random() - 0.5) * 0.3);
			}
		});
	}
}
