/*
 * Pops slime-coloured blobs upward from a point just above pos with a splash at ground level, then
 * at tick 15 drops darker blobs from about four blocks up. The first two bursts run at once inside
 * execute. Only the falling blobs are scheduled, and that task checks mc.field_1687 again.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

import org.joml.Vector3f;

public final class SlimeBounceEffect implements KillEffect {

	private static final class_2390 SLIME = new class_2390(new Vector3f(0.3f, 0.85f, 0.3f), 1.8f);
	private static final class_2390 DARK_SLIME = new class_2390(new Vector3f(0.1f, 0.5f, 0.1f), 1.2f);

	@Override
	public void execute(class_243 pos, float density) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) return;
		class_243 p = pos.method_1031(0, 0.2, 0);

		int blobs = EffectUtil.scaled(12, density);
		EffectUtil.playSound(class_3417.field_14919, 1.0f, 0.7f);

		for (int i = 0; i < blobs; i++) {
			// All blobs start from the same point and differ only in velocity: up to ±0.125
			// sideways and 0.35 to 0.6 upward.
			double vx = (Math.random() - 0.5) * 0.25;
			double vy = 0.35 + Math.random() * 0.25;
			double vz = (Math.random() - 0.5) * 0.25;
			mc.field_1687.method_8406(SLIME, p.field_1352, p.field_1351, p.field_1350, vx, vy, vz);
		}

		for (int i = 0; i < EffectUtil.scaled(20, density); i++) {
			// Spread 0.5 wide at the same height, flying up to ±0.2 sideways and up to 0.3 upward.
			mc.field_1687.method_8406(class_2398.field_11246,
				p.field_1352 + (Math.random() - 0.5) * 0.5, p.field_1351, p.field_1350 + (Math.random() - 0.5) * 0.5,
				(Math.random() - 0.5) * 0.4, Math.random() * 0.3, (Math.random() - 0.5) * 0.4);
		}

		EffectUtil.scheduleTask(15, () -> {
			if (mc.field_1687 == null) return;
			EffectUtil.playSound(class_3417.field_15095, 1.0f, 1.2f);
			// blobs raining down from above
			for (int i = 0; i < EffectUtil.scaled(25, density); i++) {
				double angle = Math.random() * Math.PI * 2;
				double speed = 0.15 + Math.random() * 0.25;
				// Each starts 4 to 5 blocks above p at one x,z, spreads in a random direction at
				// speed 0.15 to 0.4, and sinks at 0.05.
				mc.field_1687.method_8406(DARK_SLIME, p.field_1352, p.field_1351 + 4 + Math.random(), p.field_1350,
					speed * Math.cos(angle), -0.05, speed * Math.sin(angle));
			}
		});
	}
}
