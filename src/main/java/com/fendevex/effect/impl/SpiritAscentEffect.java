/*
 * Sends a double helix rising from 0.3 above pos over 30 ticks, then releases a burst high above
 * it. Tick t places two particles on opposite sides of a circle at height t*0.18 and angle t*0.4,
 * plus one extra particle every third tick. The closing task at tick 32 runs after the helix tops
 * out at 5.22 blocks, on tick 29.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_5743;

import org.joml.Vector3f;

public final class SpiritAscentEffect implements KillEffect {

	private static final Vector3f SOUL_CYAN = new Vector3f(0.0f, 0.85f, 0.85f);
	private static final Vector3f SOUL_WHITE = new Vector3f(0.8f, 1.0f, 1.0f);
	private static final Vector3f SOUL_PALE = new Vector3f(0.5f, 0.9f, 0.9f);

	@Override
	public void execute(class_243 pos, float density) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) return;
		class_243 p = pos.method_1031(0, 0.3, 0);

		EffectUtil.playSound(class_3417.field_21949, 0.8f, 1.2f);
		EffectUtil.playSound(class_3417.field_15163, 0.4f, 1.5f);

		int steps = 30;
		for (int t = 0; t < steps; t++) {
			final int tick = t;
			// Height and angle are computed before scheduling. tick is copied because the radius
			// inside the lambda needs it.
			double height = t * 0.18;
			double angle = t * 0.4;

			EffectUtil.scheduleTask(t, () -> {
				if (mc.field_1687 == null) return;

				// double helix that narrows as it rises
				double r = 0.4 - (double) tick / steps * 0.15;
				// r shrinks from 0.4 at tick 0 to 0.255 at tick 29 (0.4 - 29/30*0.15). Without the
				// double cast the integer division would give 0 on every tick and r would stay at
				// 0.4.
				mc.field_1687.method_8406(new class_5743(SOUL_CYAN, SOUL_WHITE, 1.2f),
					p.field_1352 + r * Math.cos(angle), p.field_1351 + height, p.field_1350 + r * Math.sin(angle),
					0, 0.06, 0);

				// Adding π places this particle on the opposite side of the circle, 0.1 higher,
				// forming the second strand.
				mc.field_1687.method_8406(new class_2390(SOUL_PALE, 1.0f),
					p.field_1352 + r * Math.cos(angle + Math.PI), p.field_1351 + height + 0.1,
					p.field_1350 + r * Math.sin(angle + Math.PI),
					0, 0.05, 0);

				// Ticks 0, 3, … 27 give ten extra particles, not scaled by density.
				if (tick % 3 == 0) {
					mc.field_1687.method_8406(class_2398.field_22246,
						p.field_1352 + (Math.random() - 0.5) * 0.5, p.field_1351 + height, p.field_1350 + (Math.random() - 0.5) * 0.5,
						0, 0.04, 0);
				}
			});
		}

		EffectUtil.scheduleTask(32, () -> {
			if (mc.field_1687 == null) return;
			// The burst starts 5 to 7 above p, within 0.8 of the axis, so it begins just above
			// where the helix ended.
			for (int i = 0; i < EffectUtil.scaled(30, density); i++) {
				double angle = Math.random() * Math.PI * 2;
				double r = Math.random() * 0.8;
				mc.field_1687.method_8406(class_2398.field_23114,
					p.field_1352 + r * Math.cos(angle), p.field_1351 + 5 + Math.random() * 2, p.field_1350 + r * Math.sin(angle),
					0, 0.08, 0);
			}
		});
	}
}
