/*
 * Lazily created singleton that holds two executors from ExecutorProvider, plus a main-thread
 * Handler. getInstance builds it once under double-checked locking on the volatile field; the
 * private constructor fills the static executor fields and calls each prepare step right after its
 * fetch. Tasks go to the primary or secondary executor, and runnables can be routed to the main
 * thread.
 */
package com.bytedance.sdk.metaad.proguard.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadPoolManager {


    private static volatile ThreadPoolManager instance;

    private static volatile ThreadPoolExecutor primaryExecutor;
    private static volatile ThreadPoolExecutor secondaryExecutor;

    public static final ConcurrentHashMap<String, Integer> executorNames = new ConcurrentHashMap<String, Integer>();

    private static final Handler mainHandler;

    public static ConcurrentHashMap<String, Integer> executorsNamesMapWithThreadName = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<Runnable, String> executorNamesMapWithRunnable = new ConcurrentHashMap<>();

    private ThreadPoolManager() {

        primaryExecutor = ExecutorProvider.getPrimaryExecutor();
        ExecutorProvider.preparePrimary();

        secondaryExecutor = ExecutorProvider.getSecondaryExecutor();
        ExecutorProvider.prepareSecondary();

    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }


    /**
     * A null task or a null executor drops the task without any error.
     */
    public void submitSecondary(PriorityTask task) {
        if (task == null) {
            return;
        }

        if (secondaryExecutor != null) {
            secondaryExecutor.execute(task);
        }
    }

    public void submitPrimary(PriorityTask task) {
        if (task == null) {
            return;
        }

        if (primaryExecutor != null) {
            primaryExecutor.execute(task);
        }
    }


    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * On the main thread the runnable runs at once, before this method returns; from any other
     * thread it is queued on the main looper and runs later.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
