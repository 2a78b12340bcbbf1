/*
 * Makes a flickering field of points around a spot one block above pos for 16 ticks, then a
 * collapse at tick 18 in which streams fly toward the centre. In each of ticks 0 to 15, scaled(8,
 * density) points are scattered in a 5 by 3 by 5 box, and with 40% chance a mirrored pair of
 * particles is added. The final task plays two sounds, sends streams inward from a ring of radius
 * 2.5 to 5, and emits a cluster at the exact centre. Every task checks mc.field_1687 again before
 * spawning.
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

public final class QuantumFluctuationEffect implements KillEffect {

	private static final Vector3f QUANTA_CYAN = new Vector3f(0.0f, 0.85f, 1.0f);
	private static final Vector3f QUANTA_WHITE = new Vector3f(0.9f, 0.95f, 1.0f);
	private static final Vector3f QUANTA_VOID = new Vector3f(0.1f, 0.0f, 0.2f);

	@Override
	public void execute(class_243 pos, float density) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) return;
		class_243 p = pos.method_1031(0, 1, 0);

		EffectUtil.playSound(class_3417.field_14879, 0.5f, 1.6f);

		for (int t = 0; t < 16; t++) {
			EffectUtil.scheduleTask(t, () -> {
				if (mc.field_1687 == null) return;

				int pops = EffectUtil.scaled(8, density);
				for (int i = 0; i < pops; i++) {
					double rx = p.field_1352 + (Math.random() - 0.5) * 5.0;
					double ry = p.field_1351 + (Math.random() - 0.5) * 3.0;
					double rz = p.field_1350 + (Math.random() - 0.5) * 5.0;
					// About 60% of points are the larger cyan kind (size 0.9) and the rest the
					// smaller white kind (size 0.6).
					class_2390 quanta = Math.random() < 0.6
						? new class_2390(QUANTA_CYAN, 0.9f)
						: new class_2390(QUANTA_WHITE, 0.6f);
					mc.field_1687.method_8406(quanta, rx, ry, rz, 0, 0, 0);
				}

				// The partner reflects x and z through the centre. With centre x 10 and ax 11.2,
				// the partner sits at 8.8. Both share ay and rise at 0.06.
				if (Math.random() < 0.4) {
					double ax = p.field_1352 + (Math.random() - 0.5) * 3.0;
					double ay = p.field_1351 + (Math.random() - 0.5) * 2.0;
					double az = p.field_1350 + (Math.random() - 0.5) * 3.0;
					mc.field_1687.method_8406(class_2398.field_11215, ax, ay, az, 0, 0.06, 0);
					// mirrored partner on the opposite side of the center
					mc.field_1687.method_8406(class_2398.field_11215, p.field_1352 * 2 - ax, ay, p.field_1350 * 2 - az, 0, 0.06, 0);
				}
			});
		}

		EffectUtil.scheduleTask(18, () -> {
			if (mc.field_1687 == null) return;

			EffectUtil.playSound(class_3417.field_14879, 0.8f, 2.0f);
			EffectUtil.playSound(class_3417.field_18311.comp_349(), 0.6f, 2.0f);

			int streams = EffectUtil.scaled(50, density);
			for (int i = 0; i < streams; i++) {
				double theta = Math.random() * Math.PI * 2;
				// Radius 2.5 to 5 keeps every stream start outside the inner 2.5 blocks.
				double r = 2.5 + Math.random() * 2.5;
				double x = p.field_1352 + r * Math.cos(theta);
				double z = p.field_1350 + r * Math.sin(theta);
				double y = p.field_1351 + (Math.random() - 0.5) * 2.0;
				// Velocity is 0.12 times the offset back to the centre. A stream 5 blocks out
				// moves 0.6 per tick inward, one 2.5 out only 0.3.
				mc.field_1687.method_8406(new class_5743(QUANTA_CYAN, QUANTA_VOID, 1.2f), x, y, z,
					(p.field_1352 - x) * 0.12, (p.field_1351 - y) * 0.12, (p.field_1350 - z) * 0.12);
			}

			for (int i = 0; i < EffectUtil.scaled(10, density); i++) {
				mc.field_1687.method_8406(class_2398.field_17909, p.field_1352, p.field_1351, p.field_1350, 0, 0, 0);
			}
		});
	}
}
