/*
 * Draws seven coloured arcs around a point half a block above pos, one after another, then ends
 * with a burst of scattered particles. execute plays a sound at once. It then schedules one arc
 * per RAINBOW entry at tick band*2, so arcs land at ticks 0 to 12, and the burst at tick 16, after
 * the last arc. Each scheduled task reads mc.field_1687 again and skips its work if it has become
 * null by then.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

import org.joml.Vector3f;

public final class PrismaticRainbowEffect implements KillEffect {

	/**
	 * The arc colours in drawing order. The array length sets how many bands are drawn, so one
	 * more entry adds a ring 0.5 wider that appears 2 ticks later.
	 */
	private static final Vector3f[] RAINBOW = {
		new Vector3f(1.0f, 0.1f, 0.0f),
		new Vector3f(1.0f, 0.5f, 0.0f),
		new Vector3f(1.0f, 0.95f, 0.0f),
		new Vector3f(0.1f, 0.9f, 0.1f),
		new Vector3f(0.1f, 0.5f, 1.0f),
		new Vector3f(0.3f, 0.0f, 0.9f),
		new Vector3f(0.7f, 0.0f, 0.9f)
	};

	@Override
	public void execute(class_243 pos, float density) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) return;
		class_243 p = pos.method_1031(0, 0.5, 0);

		EffectUtil.playSound(class_3417.field_14709, 0.7f, 1.3f);

		for (int band = 0; band < RAINBOW.length; band++) {
			// Band 0 has radius 1.0 and band 6 has radius 4.0.
			double radius = 1.0 + band * 0.5;
			Vector3f color = RAINBOW[band];
			EffectUtil.scheduleTask(band * 2, () -> {
				if (mc.field_1687 == null) return;
				int pts = EffectUtil.scaled(36, density);
				// half circle arc, from -90 to +90 degrees
				for (int i = 0; i < pts; i++) {
					// With pts = 36 the step is 5 degrees: i = 0 gives -90 and i = 35 gives +85,
					// so +90 itself is never reached.
					double angle = Math.PI / pts * i - Math.PI / 2;
					// The y offset is 0 at angle 0 and grows to radius*0.5 at both ends, so the
					// arc rises toward its tips. The x/z velocity points outward in the same
					// direction as the offset.
					mc.field_1687.method_8406(new class_2390(color, 1.4f),
						p.field_1352 + radius * Math.cos(angle),
						p.field_1351 + radius * Math.abs(Math.sin(angle)) * 0.5,
						p.field_1350 + radius * Math.sin(angle),
						Math.cos(angle) * 0.07, 0.02, Math.sin(angle) * 0.07);
				}
			});
		}

		EffectUtil.scheduleTask(16, () -> {
			if (mc.field_1687 == null) return;
			EffectUtil.playSound(class_3417.field_14917, 0.6f, 1.5f);
			// scaled(35, density) is evaluated on every loop test. It gives a fixed count only
			// because density does not change inside the task.
			for (int i = 0; i < EffectUtil.scaled(35, density); i++) {
				mc.field_1687.method_8406(class_2398.field_28479,
					p.field_1352 + (Math.random() - 0.5) * 4.5,
					p.field_1351 + Math.random() * 2.5,
					p.field_1350 + (Math.random() - 0.5) * 4.5,
					0, 0.04, 0);
			}
		});
	}
}
