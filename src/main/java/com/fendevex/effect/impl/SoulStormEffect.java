/*
 * Calls spawnSpiral twice at pos with the same 3.5 and 4 arguments and counts of 60 and 40, then
 * plays one sound. Nothing is scheduled.
 */
package com.fendevex.effect.impl;

import com.fendevex.effect.api.KillEffect;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public final class SoulStormEffect implements KillEffect {

	@Override
	public void execute(class_243 pos, float density) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) return;

		EffectUtil.spawnSpiral(class_2398.field_23114, pos, 3.5, 4, 60, density);
		EffectUtil.spawnSpiral(class_2398.field_22246, pos, 3.5, 4, 40, density);

		EffectUtil.playSound(class_3417.field_21949, 1.0f, 0.5f);
	}
}
