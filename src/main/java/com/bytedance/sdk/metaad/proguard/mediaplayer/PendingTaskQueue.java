/*
 * Holds Runnables until a caller is ready, then runs the whole batch once and empties the list.
 * The list is created on the first add, so isEmpty treats a null list as empty.
 */
package com.bytedance.sdk.metaad.proguard.mediaplayer;

import java.util.ArrayList;
import java.util.List;

public class PendingTaskQueue {

    private List<Runnable> tasks;
    private boolean running;

    public void clear() {
        if (isEmpty()) return;
        tasks.clear();
    }

    public void runAll() {
        // If a task calls runAll again, that call returns at once instead of re-entering the loop.
        if (running) return;
        if (isEmpty()) return;
        running = true;
        // The loop iterates over a copy, so a task that calls add does not break the loop. The
        // clear below still removes that added task without running it.
        List<Runnable> runnable = new ArrayList<>(tasks);
        for (Runnable r : runnable) {
            r.run();
        }
        tasks.clear();
        running = false;
    }

    public boolean isEmpty() {
        return tasks == null || tasks.isEmpty();
    }

    public void add(Runnable r) {
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        tasks.add(r);
    }
}
