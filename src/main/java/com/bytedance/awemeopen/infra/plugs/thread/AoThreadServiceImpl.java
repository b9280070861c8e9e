/*
 * Provides the thread service: main-thread dispatch through one shared Handler, plus three
 * per-instance pools (CPU, single-thread logic, IO). All three hand rejected tasks to one static
 * fixed-size pool whose queue has no bound. The IO pool also reroutes a task to the CPU pool when
 * starting a thread throws OutOfMemoryError. Threads come from a factory that names them and
 * applies the Android priority once each thread starts.
 */
package com.bytedance.awemeopen.infra.plugs.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.bytedance.awemeopen.servicesapi.thread.AoThreadService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AoThreadServiceImpl implements AoThreadService {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * 被拒绝的任务交给固定数量线程池执行
     */
    public static final RejectedExecutionHandler fallbackRejectHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // fixedExecutor is set in the static block below, so it exists before any instance
            // pool can reject. Its queue has no bound, so forwarded tasks wait in line there
            // instead of being rejected again.
            fixedExecutor.execute(r);
        }
    };
    public static final ThreadPoolExecutor fixedExecutor;
    public final ThreadPoolExecutor cpuExecutor;
    public final ThreadPoolExecutor logicExecutor;
    public final ThreadPoolExecutor ioExecutor;

    public AoThreadServiceImpl() {
        // With 8 cores the pool has 7 core threads and at most 16 threads. Extra threads start
        // only after 64 tasks are queued, and a task is rejected once 16 threads are busy and the
        // queue is full.
        cpuExecutor = new ThreadPoolExecutor(
                Math.max(4, cpuCount - 1),
                Math.max(8, 2 * cpuCount),
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(64),
                new NamedThreadFactory("CPU", Process.THREAD_PRIORITY_DEFAULT),
                fallbackRejectHandler
        );
        // One thread runs queued tasks in submission order. A task arriving while 64 are pending
        // goes to the fixed pool and runs outside that order.
        logicExecutor = new ThreadPoolExecutor(
                1,
                1,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(64),
                new NamedThreadFactory("Logic", Process.THREAD_PRIORITY_DEFAULT),
                fallbackRejectHandler
        );
        // SynchronousQueue holds no tasks, so each task needs an idle thread or a new one, up to
        // 128. A task that arrives while 128 are busy goes to the fixed pool. With zero core
        // threads, every thread exits after 60 idle seconds.
        ioExecutor = new ThreadPoolExecutor(
                0,
                128,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory("IO", Process.THREAD_PRIORITY_DEFAULT),
                fallbackRejectHandler) {
            @Override
            public void execute(Runnable command) {
                try {
                    super.execute(command);
                } catch (OutOfMemoryError err) {
                    // Thread creation throws OutOfMemoryError when no more native threads can be
                    // started, so the task runs on the CPU pool instead.
                    cpuExecutor.execute(command);
                }
            }
        };
    }

    /**
     * Runs the task on the main thread, directly if already on it, otherwise by posting it.
     */
    @Override
    public void a(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /**
     * Runs the task on the IO executor.
     */
    @Override
    public void b(Runnable r) {
        ioExecutor.execute(r);
    }

    /**
     * Removes pending posts of the task from the main thread handler.
     */
    @Override
    public void c(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    /**
     * Runs the task on the single-threaded logic executor.
     */
    @Override
    public void d(Runnable r) {
        logicExecutor.execute(r);
    }

    /**
     * 发起延时任务, 使用 Main Thread Handler.postDelayed 实现
     *
     * @param r        任务
     * @param delayMs 延迟时间(毫秒)
     */
    @Override
    public void a(Runnable r, long delayMs) {
        // A zero or negative delay goes through a(r), so a caller already on the main thread runs
        // the task at once.
        if (delayMs <= 0) {
            a(r);
            return;
        }
        mainHandler.postDelayed(r, delayMs);
    }

    /**
     * 固定数量线程池
     */
    static {
        // With 4 cores this gives 2, and max keeps the pool at 2 threads or more. With 8 cores it
        // gives 6.
        int coreThread = cpuCount - 2;
        fixedExecutor = new ThreadPoolExecutor(
                Math.max(2, coreThread),
                Math.max(2, coreThread),
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("FIX", Process.THREAD_PRIORITY_DEFAULT)
        );
        // This lets even core threads exit after 30 idle seconds.
        fixedExecutor.allowCoreThreadTimeOut(true);
    }

    public static class NamedThreadFactory implements ThreadFactory {
        public final AtomicInteger counter = new AtomicInteger(1);
        public final ThreadGroup group = new ThreadGroup("BdpPool");
        public final String namePrefix;
        public final int priority;

        public NamedThreadFactory(String name, int priority) {
            group.setDaemon(false);
            group.setMaxPriority(Thread.MAX_PRIORITY);
            namePrefix = "BdpPool-" + name + "-";
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 requests the platform default.
            Thread ret = new Thread(group, r, namePrefix + counter.getAndIncrement(), 0) {
                @Override
                public void run() {
                    // Process.setThreadPriority affects only the calling thread, so it must run
                    // inside the new thread.
                    Process.setThreadPriority(priority);
                    super.run();
                }
            };
            // A new thread copies the daemon flag and priority of the thread that creates it, so
            // both are reset here.
            if (ret.isDaemon()) {
                ret.setDaemon(false);
            }
            if (ret.getPriority() != Thread.NORM_PRIORITY) {
                ret.setPriority(Thread.NORM_PRIORITY);
            }
            return ret;
        }
    }
}
