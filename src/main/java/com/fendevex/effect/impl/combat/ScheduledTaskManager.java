package com.fendevex.effect.impl.combat;

import com.fendevex.effect.CastleEffectMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

/**
 * Lightweight tick-based task scheduler.
 *
 * <h3>Usage</h3>
 * <pre>{@code
 * // Execute after 20 ticks (~1 second):
 * ScheduledTaskManager.schedule(20, () -> ...);
 * }</pre>
 *
 * <p>Tasks that become ready on the same tick run in the order they were scheduled.
 * The queue is capped at {@value #MAX_QUEUE_SIZE} to prevent memory leaks.
 *
 * <p>Tasks run on whichever thread calls {@link #tick}.
 */
public final class ScheduledTaskManager
{
	private ScheduledTaskManager() {}

	/**
	 * Plain list; every access goes through the synchronized static methods.
	 */
	private static final List<Entry> QUEUE = new ArrayList<>();
	private static final int MAX_QUEUE_SIZE = 50;

	// ── Scheduling ────────────────────────────────────────────────────────────

	/**
	 * Schedules a task to run after {@code delayTicks} client ticks.
	 *
	 * @param delayTicks Minimum delay; values ≤ 0 execute on the next tick
	 * @param task       Code to run when the delay has elapsed
	 */
	public static synchronized void schedule(int delayTicks, Runnable task)
	{
		// Once 50 tasks are pending, new ones are dropped with no signal to the caller.
		if (QUEUE.size() >= MAX_QUEUE_SIZE) return; // silently drop if full
		// Clamped to 1 so delays of 0 or less still wait for the next tick. A delay of 20 runs on
		// the 20th tick call.
		QUEUE.add(new Entry(Math.max(1, delayTicks), task));
	}

	/** Returns the number of pending tasks */
	public static synchronized int pendingCount() { return QUEUE.size(); }

	// ── Per-tick update ───────────────────────────────────────────────────────

	/**
	 * Decrements all timers and runs tasks that have expired.
	 * Call once per client tick.
	 */
	public static synchronized void tick(class_310 client)
	{
		// Tasks run only after removeIf finishes, so a task that calls schedule does not change
		// QUEUE mid-iteration. The lock is reentrant, and such a task waits at least until the
		// next tick.
		List<Runnable> ready = new ArrayList<>();

		QUEUE.removeIf(e ->
		{
			// Decrement happens before the test: remaining 1 becomes 0 and runs on the first tick.
			if (--e.remaining <= 0)
			{
				ready.add(e.action);
				return true;
			}
			return false;
		});

		// Execute after the iteration has finished
		for (Runnable action : ready)
		{
			// One failing task is logged and the rest still run; an Error, not being an Exception,
			// still propagates.
			try { action.run(); }
			catch (Exception ex)
			{
				CastleEffectMod.LOGGER.error("[ScheduledTaskManager] Task threw an exception", ex);
			}
		}
	}

	/** Wipes the queue — call on disconnect */
	public static synchronized void clear() { QUEUE.clear(); }

	// ── Inner entry ───────────────────────────────────────────────────────────

	private static final class Entry
	{
		/**
		 * Mutable; it is only decremented inside tick, under the class lock.
		 */
		int      remaining;
		final Runnable action;

		Entry(int remaining, Runnable action)
		{
			this.remaining = remaining;
			this.action    = action;
		}
	}
}
