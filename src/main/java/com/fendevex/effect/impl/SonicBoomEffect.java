/*
 * At once, with nothing scheduled, fires particle bursts at five heights, pos to pos+4, plus a
 * 24-point ring of radius 3 at pos, then plays two sounds.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public final class SonicBoomEffect implements KillEffect {

	@Override
	public void execute(class_243 pos, float density) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) return;

		for (int i = 0; i < 5; i++) {
			EffectUtil.spawnParticles(class_2398.field_38908, pos.method_1031(0, i, 0), 3, 0.1, density);
		}

		EffectUtil.spawnRing(class_2398.field_38908, pos, 3.0, 24, 0.1, density);
		EffectUtil.playSound(class_3417.field_38830, 1.0f, 1.0f);
		EffectUtil.playSound(class_3417.field_38068, 0.6f, 0.8f);
	}
}
