package com.fendevex.effect.impl.combat;

import com.fendevex.effect.CastleEffectMod;
import com.fendevex.effect.api.EffectCategory;
import com.fendevex.effect.api.EffectEntry;
import com.fendevex.effect.api.EffectRegistry;
import com.fendevex.effect.config.CastleEffectConfig;
import com.fendevex.effect.feature.AmbientSoundManager;
import com.fendevex.effect.feature.ContextualAdaptation;
import com.fendevex.effect.feature.EnvironmentShiftManager;
import com.fendevex.effect.feature.HolographicStatsManager;
import com.fendevex.effect.feature.KillMarkManager;
import com.fendevex.effect.feature.KillMessageManager;
import com.fendevex.effect.feature.KillstreakManager;
import com.fendevex.effect.feature.MobReactionManager;
import com.fendevex.effect.feature.TimeOfDayEffect;
import com.fendevex.effect.feature.VictoryAuraManager;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2616;
import net.minecraft.class_2663;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * High-precision combat event tracker.
 *
 * <h3>Confidence scoring system</h3>
 * Each signal grants points; an effect only fires when the total reaches
 * {@value #CONFIDENCE_THRESHOLD}.
 *
 * <h3>Safety guarantees</h3>
 * <ul>
 *   <li>Kill evaluation and death effects are marshalled to the client
 *       thread via {@code MinecraftClient.execute()}</li>
 *   <li>All caches are {@link java.util.concurrent.ConcurrentHashMap}-backed
 *       and are evicted on world disconnect</li>
 *   <li>Entities are looked up by <em>numeric ID</em> — never by UUID</li>
 *   <li>Null-checks guard every {@code MinecraftClient.world} access</li>
 * </ul>
 */
public final class CombatTracker
{
	/**
	 * Eager singleton, so every caller shares one cache and one combatant record.
	 */
	private static final CombatTracker INSTANCE = new CombatTracker();
	public static CombatTracker getInstance() { return INSTANCE; }
	private CombatTracker() {}

	// ── Configuration ─────────────────────────────────────────────────────────

	/** Minimum confidence score required to trigger a kill effect. */
	private static final int    CONFIDENCE_THRESHOLD    = 80;

	/**
	 * Radius (squared) used when scanning for other players
	 * near a kill position (10-block sphere → 100 sq).
	 */
	private static final double OTHER_ATTACKER_RADIUS_SQ = 10.0 * 10.0;

	// ── Combatant tracking ────────────────────────────────────────────────────
	/** Name of the last entity the local player attacked — only used within 5s. */
	private volatile String lastCombatantName = null;
	private volatile long   lastCombatantTime = 0;
	private static final long COMBATANT_WINDOW_MS = 5_000L;

	// ── Cache ─────────────────────────────────────────────────────────────────
	private final CombatCache cache = new CombatCache();

	// ── Event handlers ────────────────────────────────────────────────────────

	/**
	 * Called for every dead-entity status packet ({@code status=3}).
	 * Records the signal and schedules kill evaluation on the client thread.
	 */
	public void onEntityStatus(class_2663 packet)
	{
		// Any other status returns before the world is touched.
		if (packet.method_11470() != 3) return;

		class_310 mc = class_310.method_1551();
		if (mc.field_1687 == null) return;

		// A null or non-living result is rejected by the instanceof check below.
		class_1297 entity = packet.method_11469(mc.field_1687); // numeric ID path
		if (!(entity instanceof class_1309 living)) return;
		// The local player's own death never reaches kill evaluation, and reaches
		// onLocalPlayerDeath only when mc.method_18854() is true.
		if (living == mc.field_1724) { if (mc.method_18854()) onLocalPlayerDeath(); return; }

		int     eid         = living.method_5628();         // always use numeric ID
		// Recorded before the task is queued so evaluateKill can count the +30 signal.
		cache.recordDeathPacket(eid);
		// Captured now because the entity may have moved or left the world by the time the queued
		// task runs.
		final class_243 posSnapshot = living.method_19538();

		// By the time this runs, the entity may already be removed from the world, which earns the
		// +20 removal signal.
		mc.execute(() -> evaluateKill(eid, posSnapshot, living)); // main-thread
	}

	/**
	 * Called for hurt animations ({@code type=1}) — weak confidence signal.
	 */
	public void onEntityAnimation(class_2616 packet)
	{
		if (packet.method_11267() != 1) return;
		// The id is taken straight from the packet with no world lookup.
		cache.recordHurtAnim(packet.method_11269());
	}

	/**
	 * Called on every local attack.
	 * @param target The entity being attacked; non-living targets are ignored
	 */
	public void onLocalPlayerAttack(class_1297 target)
	{
		// Non-living targets leave no hit record, so their deaths can never pass the hard gate.
		if (!(target instanceof class_1309)) return;
		cache.recordHit(target.method_5628());
		lastCombatantName = target.method_5477().getString();
		lastCombatantTime = System.currentTimeMillis();
		if (CastleEffectConfig.get().debugMode)
			CastleEffectMod.LOGGER.info("[CombatTracker] Hit recorded on {} ({})",
					target.method_5628(), target.method_5864());
	}

	/**
	 * Called when the local player dies — fires the death variant of the
	 * active effect at the player's position.
	 */
	public void onLocalPlayerDeath()
	{
		// Reset killstreak on death
		KillstreakManager.onPlayerDeath();

		// Report the last combatant if it was attacked recently
		long now = System.currentTimeMillis();
		// Inclusive 5000 ms window, unlike the cache's exclusive 3000 ms. Example: attacked at
		// t=0, died at t=5000, still reported.
		if (lastCombatantName != null && (now - lastCombatantTime) <= COMBATANT_WINDOW_MS)
		{
			HolographicStatsManager.onLocalPlayerDeath(lastCombatantName);
		}

		// The killstreak reset and combatant report above run even when effects are disabled; only
		// the visual death effect is gated.
		CastleEffectConfig cfg = CastleEffectConfig.get();
		if (!cfg.enabled) return;

		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null) return;

		class_243 pos = mc.field_1724.method_19538();
		float density = cfg.particleDensity.multiplier;

		resolveEffect(cfg).ifPresent(entry ->
				mc.execute(() -> entry.deathEffect().execute(pos, density))
		);
	}

	/** Called once per tick to evict expired cache entries */
	public void tickEvict() { cache.evictExpired(); }

	/** Called on disconnect — wipe all state to prevent memory leaks */
	public void onDisconnect()
	{
		cache.clear();
		// Nulling the name alone stops the death report; the stale lastCombatantTime is then
		// ignored.
		ScheduledTaskManager.clear();
		KillMarkManager.reset();
		lastCombatantName = null;
	}

	// ── Confidence evaluation ─────────────────────────────────────────────────

	private void evaluateKill(int entityId, class_243 posSnapshot,
	                          class_1309 entityRef)
	{
		CastleEffectConfig cfg = CastleEffectConfig.get();
		// Returns without evicting; the entry stays until evictExpired sweeps it.
		if (!cfg.enabled) return;

		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null || mc.field_1687 == null)
		{
			// Evicted on every exit path so the flags for this id do not linger.
			cache.evict(entityId);
			return;
		}

		// ── Hard gate: must have been hit by local player recently ─────────────
		if (!cache.wasRecentlyHit(entityId))
		{
			logDebug(cfg, entityId, 0, "SKIPPED — environmental death filter");
			cache.evict(entityId);
			return;
		}

		// ── Score ──────────────────────────────────────────────────────────────
		int score = 0;
		// Null when debug is off; append ignores null, so no strings are built.
		StringBuilder breakdown = cfg.debugMode ? new StringBuilder() : null;

		// +50 — confirmed local hit within time window (mandatory signal)
		score += 50;
		// The death flag is set just before this task is queued, so unless an earlier evaluation
		// of the same id evicted it, 50+30 already reaches 80. Without it, 50+20+20=90 fires but
		// 50+20=70 does not.
		append(breakdown, "+50 (local attack within 3s)");

		// +30 — received entity-status death packet
		if (cache.hadDeathPacket(entityId))
		{
			score += 30;
			append(breakdown, "+30 (death packet)");
		}

		// +20 — entity confirmed removed from client world
		if (mc.field_1687.method_8469(entityId) == null)
		{
			score += 20;
			append(breakdown, "+20 (entity removed)");
		}

		// +20 — no other player within 10-block sphere
		boolean otherNearby = false;
		// Scans every entity in the world but stops at the first other player found.
		for (class_1297 e : mc.field_1687.method_18112())
		{
			if (e == mc.field_1724) continue;
			// Squared distance against squared radius avoids a square root; a player exactly 10
			// blocks away counts as nearby.
			if (e instanceof class_1657 && e.method_5707(posSnapshot) <= OTHER_ATTACKER_RADIUS_SQ)
			{
				otherNearby = true;
				break;
			}
		}
		if (!otherNearby)
		{
			score += 20;
			append(breakdown, "+20 (no nearby attacker)");
		}
		else
		{
			append(breakdown, "+0 (other player nearby)");
		}

		append(breakdown, "TOTAL=" + score + " (threshold=" + CONFIDENCE_THRESHOLD + ")");

		logDebug(cfg, entityId, score, breakdown != null ? breakdown.toString() : "");

		// ── Fire if score meets threshold ──────────────────────────────────────
		if (score >= CONFIDENCE_THRESHOLD)
		{
			float baseDensity = cfg.particleDensity.multiplier;
			float density = cfg.timeOfDayEnabled
					? baseDensity * TimeOfDayEffect.densityMultiplier(mc.field_1687)
					: baseDensity;
			// Read from the captured reference before the lambda, since the entity may be gone
			// from the world.
			String killedName = entityRef.method_5477().getString();

			resolveEffect(cfg).ifPresent(entry ->
			{
				class_638 world = mc.field_1687;
				entry.killEffect().execute(posSnapshot, density);

				if (cfg.debugMode)
					CastleEffectMod.LOGGER.info("[CombatTracker] Fired effect: {}", entry.id());

				// Show kill message, preferring the live entity if still present
				class_1309 victim = (world != null && world.method_8469(entityId) instanceof class_1309 le) ? le : entityRef;
				KillMessageManager.onKill(victim);

				// Holographic stats above kill position
				HolographicStatsManager.onKill(posSnapshot, killedName);
				VictoryAuraManager.onKill();
				KillstreakManager.onKill();

				// Environment shift for legendary effects
				if (entry.category() == EffectCategory.LEGENDARY)
					EnvironmentShiftManager.activate(EnvironmentShiftManager.Color.GOLD);

				// Everything above fires even without a world; only the world-dependent extras
				// below are skipped.
				if (world == null) return;
				if (cfg.contextualEnabled) ContextualAdaptation.addOverlay(posSnapshot, world, density);
				if (cfg.killMarksEnabled)  KillMarkManager.placeMark(posSnapshot, entry.category());
				if (cfg.ambientSoundsEnabled) AmbientSoundManager.playLayered(posSnapshot, mc.field_1724, entry.category());
				if (cfg.mobReactionsEnabled) MobReactionManager.reactNearby(posSnapshot, world);
				if (cfg.timeOfDayEnabled)   TimeOfDayEffect.applyVariant(posSnapshot, world);
			});
		}

		// Evicted whether or not the effect fired, so each death signal is judged once; a new hit
		// must be recorded before the same id can score again.
		cache.evict(entityId);
	}

	// ── Effect resolution ─────────────────────────────────────────────────────

	private static Optional<EffectEntry> resolveEffect(CastleEffectConfig cfg)
	{
		String id = cfg.activeEffect;

		if ("RANDOM".equalsIgnoreCase(id))
		{
			List<EffectEntry> pool = EffectRegistry.all().stream()
					.filter(e -> cfg.isEffectEnabled(e.id()))
					.toList();
			if (pool.isEmpty()) return Optional.empty();
			// Math.random() is in [0,1), so the index is 0..size-1. Example with size 4:
			// 0.99*4=3.96 truncates to 3.
			return Optional.of(pool.get((int)(Math.random() * pool.size())));
		}

		EffectEntry entry = EffectRegistry.get(id);
		// An unknown or disabled id gives empty, and callers then fire nothing.
		if (entry == null || !cfg.isEffectEnabled(entry.id())) return Optional.empty();
		return Optional.of(entry);
	}

	private static void logDebug(CastleEffectConfig cfg, int eid, int score, String detail)
	{
		if (!cfg.debugMode) return;
		CastleEffectMod.LOGGER.info("[CombatTracker] Entity {} | score={} | {}", eid, score, detail);
	}

	private static void append(StringBuilder sb, String msg)
	{
		if (sb == null) return;
		// The separator goes only between entries, never before the first.
		if (!sb.isEmpty()) sb.append(" | ");
		sb.append(msg);
	}
}
