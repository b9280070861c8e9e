/*
 * Thread factory that names threads prefix + pool number + "-thread-" + thread number; the pool
 * number is shared by every factory, and the thread number is counted per factory from 1. Threads
 * are forced to non-daemon, and their priority is set from the requested value and the creating
 * thread's priority.
 */
package com.bytedance.sdk.metaad.proguard.executor;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber;
    private final String namePrefix;
    private final int priority;


    public NamedThreadFactory(int priority, String namePrefix) {
        this.threadNumber = new AtomicInteger(1);
        this.priority = priority;
        SecurityManager s = System.getSecurityManager();
        this.group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(namePrefix)) {
            this.namePrefix = "dpsdk-factory-" + poolNumber.getAndIncrement() + "-thread-";
        } else {
            // No separator follows a given prefix: prefix "io" on the first factory gives
            // "io1-thread-1", "io1-thread-2", while an empty prefix gives
            // "dpsdk-factory-1-thread-1".
            this.namePrefix = new StringBuilder(namePrefix).append(poolNumber.getAndIncrement()).append("-thread-").toString();
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);

        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        // Only MIN_PRIORITY is applied as requested; otherwise the priority inherited from the
        // creating thread decides: an inherited 5 stays 5 and any other becomes 3, so a request of
        // 10 from a thread at 5 gives 5.
        if (this.priority == Thread.MIN_PRIORITY) {
            t.setPriority(Thread.MIN_PRIORITY);
        } else if (t.getPriority() != Thread.NORM_PRIORITY) {
            t.setPriority(Thread.NORM_PRIORITY - 2);
        } else {
            t.setPriority(Thread.NORM_PRIORITY);
        }

        return t;
    }
}
