/*
 * Runnable base whose ordering puts higher priority first, for priority-ordered queues; each
 * instance gets a random UUID name and a nanoTime key when constructed.
 */
package com.bytedance.sdk.metaad.proguard.executor;

import java.util.UUID;

public abstract class PriorityTask implements Runnable, Comparable {

    private int priority = 5;

    private String name;

    private String key;

    public PriorityTask() {
        this.name = UUID.randomUUID().toString();
        this.key = String.valueOf(System.nanoTime());
    }

    public int getPriority() {
        return priority;
    }


    @Override
    public int compareTo(Object o) {
        return comparePriority((PriorityTask) o);
    }

    /**
     * Inverted order: priority 8 against 5 returns -1, so the 8 sorts ahead, and equal priorities
     * return 0.
     */
    public int comparePriority(PriorityTask task) {

        if (getPriority() < task.getPriority()) {
            return 1;
        } else if (getPriority() > task.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }

}
