package com.fendevex.effect.impl.combat;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Short-lived cache tracking which entities were recently hit by the
 * local player and what combat-related signals (death status packet,
 * hurt animation) have been received for them.
 *
 * <h3>Lifecycle</h3>
 * <ul>
 *   <li>Call {@link #recordHit}       on every local-player attack</li>
 *   <li>Call {@link #recordDeathPacket} on receipt of {@code EntityStatusS2CPacket(status=3)}</li>
 *   <li>Call {@link #recordHurtAnim}  on receipt of {@code EntityAnimationS2CPacket(type=1)}</li>
 *   <li>Call {@link #evict}           when a kill has been processed (success or skip)</li>
 *   <li>Call {@link #evictExpired}    once per tick to prevent unbounded growth</li>
 * </ul>
 *
 * <p>All collections are thread-safe.
 */
public final class CombatCache
{
    /** Window (ms) within which a recorded hit is considered "recent". */
    public static final long HIT_WINDOW_MS = 3_000L;

    // entityId → timestamp (ms) of last local-player hit
    private final Map<Integer, Long> lastHitTime         = new ConcurrentHashMap<>();

    // entityIds that received a death-status entity-status packet
    private final Set<Integer>       deathStatusReceived = Collections.newSetFromMap(new ConcurrentHashMap<>());

    // entityIds that received a hurt animation
    private final Set<Integer>       hurtAnimReceived    = Collections.newSetFromMap(new ConcurrentHashMap<>());

    // ── Write operations ──────────────────────────────────────────────────────

    public void recordHit(int entityId)       { lastHitTime.put(entityId, System.currentTimeMillis()); }

    /**
     * No timestamp is kept, and repeat adds do nothing. The flag lives only while the id has a hit
     * entry, so the next evictExpired drops it for an entity never hit.
     */
    public void recordDeathPacket(int entityId) { deathStatusReceived.add(entityId); }

    public void recordHurtAnim(int entityId)  { hurtAnimReceived.add(entityId); }

    // ── Read operations ───────────────────────────────────────────────────────

    public boolean wasRecentlyHit(int entityId)
    {
        Long t = lastHitTime.get(entityId);
        // Strict less-than, so a hit exactly 3000 ms old no longer counts. Example: hit at t=1000
        // is recent when checked at 3999 and stale at 4000.
        return t != null && (System.currentTimeMillis() - t) < HIT_WINDOW_MS;
    }

    public boolean hadDeathPacket(int entityId) { return deathStatusReceived.contains(entityId); }

    public boolean hadHurtAnim(int entityId)  { return hurtAnimReceived.contains(entityId); }

    // ── Eviction ──────────────────────────────────────────────────────────────

    /** Removes all cached signals for a specific entity (call after processing a kill). */
    public void evict(int entityId)
    {
        // After this, wasRecentlyHit is false for the id until recordHit is called again.
        lastHitTime.remove(entityId);
        deathStatusReceived.remove(entityId);
        hurtAnimReceived.remove(entityId);
    }

    /** Sweeps entries outside the hit window — call once per logical tick. */
    public void evictExpired()
    {
        long cutoff = System.currentTimeMillis() - HIT_WINDOW_MS;
        Iterator<Map.Entry<Integer, Long>> it = lastHitTime.entrySet().iterator();
        while (it.hasNext())
        {
            // A timestamp equal to the cutoff survives one more sweep even though wasRecentlyHit
            // already reports it stale. This must run before the orphan removal so flags of ids
            // expired in this same sweep go now, not a tick later.
            if (it.next().getValue() < cutoff) it.remove();
        }

        // Remove orphaned death-status / hurt-anim entries
        hurtAnimReceived.removeIf(id -> !lastHitTime.containsKey(id));
        // Flags are kept only for ids that still have a hit timestamp.
        deathStatusReceived.removeIf(id -> !lastHitTime.containsKey(id));
    }

    /** Wipes all state (call on world disconnect). */
    public void clear()
    {
        lastHitTime.clear();
        deathStatusReceived.clear();
        hurtAnimReceived.clear();
    }
}
