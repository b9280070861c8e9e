package com.bytedance.sdk.metaad.proguard.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's two worker pools: a primary one for its own work and a secondary one for I/O, each
 * with named threads. Prepared pools let idle core threads end.
 */
final class ExecutorProvider {
    private static ThreadPoolExecutor primary;
    private static ThreadPoolExecutor secondary;

    private ExecutorProvider() {
    }

    static synchronized ThreadPoolExecutor getPrimaryExecutor() {
        if (primary == null) {
            primary = new ThreadPoolExecutor(2, 4, 30L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(Thread.NORM_PRIORITY, "metaad-primary"));
        }
        return primary;
    }

    static synchronized void preparePrimary() {
        getPrimaryExecutor().allowCoreThreadTimeOut(true);
    }

    static synchronized ThreadPoolExecutor getSecondaryExecutor() {
        if (secondary == null) {
            secondary = new ThreadPoolExecutor(2, 4, 30L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(Thread.NORM_PRIORITY, "metaad-io"));
        }
        return secondary;
    }

    static synchronized void prepareSecondary() {
        getSecondaryExecutor().allowCoreThreadTimeOut(true);
    }
}
