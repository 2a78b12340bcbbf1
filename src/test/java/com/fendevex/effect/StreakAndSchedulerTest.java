/*
 * Exercises KillstreakManager and ScheduledTaskManager through static methods that keep state
 * between calls. The streak test feeds 25 kills and clears hud.title before each one, so a
 * non-null title afterwards marks a kill that announced a milestone. It also counts the sounds the
 * world recorded. The scheduler tests queue tasks with tick delays and advance the game one tick
 * at a time. They check run order, the queue limit and that a failing task does not block the
 * others.
 */
package com.fendevex.effect;

import com.fendevex.effect.feature.KillstreakManager;
import com.fendevex.effect.impl.combat.ScheduledTaskManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_329;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StreakAndSchedulerTest extends GameTest {

    @Test
    void milestonesShowAtFiveTenFifteenAndEveryFurtherFive() {
        class_329 hud = game.client.field_1705;
        List<String> shown = new ArrayList<>();
        for (int kill = 1; kill <= 25; kill++) {
            hud.title = null;
            KillstreakManager.onKill();
            if (hud.title != null) shown.add(kill + " " + hud.title.getString() + " / " + hud.subtitle.getString());
        }
        assertEquals(List.of("5 Killing Spree! / 5 kills in a row", "10 Rampage! / 10 kills in a row",
                "15 Unstoppable! / 15 kills in a row", "20 Godlike! / 20 kills in a row", "25 Godlike! / 25 kills in a row"), shown);
        // Worked count: milestones at 5, 10, 15, 20 and 25 give five sounds, and 15, 20 and 25 add
        // one more each, so 5 + 3 = 8.
        assertEquals(5 + 3, game.world.sounds.size()); // one each, and a louder one from 15 on

        // Resetting first means a streak of 0 below shows that onKill() with killstreakEnabled
        // false skips the kill, rather than leaving a count of 25 or 26.
        KillstreakManager.reset();
        config().killstreakEnabled = false;
        KillstreakManager.onKill();
        assertEquals(0, KillstreakManager.getStreak());
    }

    @Test
    void tasksDueOnTheSameTickRunInScheduleOrder() {
        List<String> ran = new ArrayList<>();
        ScheduledTaskManager.schedule(2, () -> ran.add("a"));
        // Delay 0 runs on the first tick and delay 2 on the second, so a and c run one tick after
        // b, in the order they were scheduled.
        ScheduledTaskManager.schedule(0, () -> ran.add("b"));
        ScheduledTaskManager.schedule(2, () -> ran.add("c"));
        game.tick(1);
        assertEquals(List.of("b"), ran);
        game.tick(1);
        assertEquals(List.of("b", "a", "c"), ran);
    }

    @Test
    void theQueueHoldsAtMostFiftyTasks() {
        // Sixty tasks with a delay of 5 are offered, so none has run when the count is read, and
        // only 50 of them are kept.
        for (int i = 0; i < 60; i++) ScheduledTaskManager.schedule(5, () -> {});
        assertEquals(50, ScheduledTaskManager.pendingCount());
    }

    @Test
    void aTaskThatThrowsDoesNotStopTheOthers() {
        List<String> ran = new ArrayList<>();
        // Both tasks are due on the same tick and the throwing one comes first. If "after" still
        // runs, the loop went on past the exception, which was logged and not thrown out of
        // game.tick.
        ScheduledTaskManager.schedule(1, () -> { throw new IllegalStateException("boom"); });
        ScheduledTaskManager.schedule(1, () -> ran.add("after"));
        String log = log(() -> game.tick(1));
        // The captured log is the failure message, so a mismatch shows what was actually logged.
        assertTrue(log.contains("[ScheduledTaskManager] Task threw an exception"), log);
        assertEquals(List.of("after"), ran);
    }
}
