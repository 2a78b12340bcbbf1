/*
 * Lays down four dark dust columns that step outward in a spiral around a point just above pos,
 * then releases a smoky burst. execute schedules one column every 5 ticks (ticks 0, 5, 10, 15) and
 * the burst at tick 22, after the last column. Each column's angle and distance are fixed when it
 * is scheduled. Each task checks mc.field_1687 again.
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

public final class ShadowDanceEffect implements KillEffect {

	private static final Vector3f SHADOW_DARK = new Vector3f(0.05f, 0.05f, 0.1f);
	private static final Vector3f SHADOW_GREY = new Vector3f(0.25f, 0.25f, 0.35f);
	private static final Vector3f SHADOW_FADE = new Vector3f(0.15f, 0.0f, 0.25f);

	@Override
	public void execute(class_243 pos, float density) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) return;
		class_243 p = pos.method_1031(0, 0.2, 0);

		EffectUtil.playSound(class_3417.field_14812, 0.6f, 0.7f);

		for (int shadow = 0; shadow < 4; shadow++) {
			// The angles are 45, 135, 225 and 315 degrees and the distances 0.8, 1.3, 1.8 and 2.3,
			// so the steps circle the four diagonals while moving outward.
			double stepAngle = shadow * (Math.PI / 2) + Math.PI / 4;
			double stepDist = 0.8 + shadow * 0.5;
			int tick = shadow * 5;

			EffectUtil.scheduleTask(tick, () -> {
				if (mc.field_1687 == null) return;
				double cx = p.field_1352 + stepDist * Math.cos(stepAngle);
				double cz = p.field_1350 + stepDist * Math.sin(stepAngle);

				// small column of dust rings at each step
				int pts = EffectUtil.scaled(12, density);
				// Each column repeats a circle of radius 0.3 at five heights from 0 to 1.4. With
				// 12 points that is 60 particles per step.
				for (int i = 0; i < pts; i++) {
					double a = (Math.PI * 2 / pts) * i;
					double r = 0.3;
					for (int h = 0; h < 5; h++) {
						mc.field_1687.method_8406(new class_2390(SHADOW_DARK, 1.0f),
							cx + r * Math.cos(a), p.field_1351 + h * 0.35, cz + r * Math.sin(a),
							0, 0.01, 0);
					}
				}
			});
		}

		EffectUtil.scheduleTask(22, () -> {
			if (mc.field_1687 == null) return;
			EffectUtil.playSound(class_3417.field_14964, 0.7f, 0.8f);
			for (int i = 0; i < EffectUtil.scaled(60, density); i++) {
				// Dust that shifts from grey to a purple fade, scattered in a 3-wide box up to 2.5
				// high, rising at 0.04 with slight sideways drift.
				mc.field_1687.method_8406(new class_5743(SHADOW_GREY, SHADOW_FADE, 1.5f),
					p.field_1352 + (Math.random() - 0.5) * 3, p.field_1351 + Math.random() * 2.5,
					p.field_1350 + (Math.random() - 0.5) * 3, (Math.random() - 0.5) * 0.08, 0.04, (Math.random() - 0.5) * 0.08);
			}

			// A second, smaller set of scaled(15, density) particles over a 2.5-wide area.
			for (int i = 0; i < EffectUtil.scaled(15, density); i++) {
				mc.field_1687.method_8406(class_2398.field_11233, p.field_1352 + (Math.random() - 0.5) * 2.5, p.field_1351 + Math.random() * 2,
					p.field_1350 + (Math.random() - 0.5) * 2.5, 0, 0.03, 0);
			}
		});
	}
}
