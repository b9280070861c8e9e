/*
 * A worker thread that repeatedly takes up to 20 models from a shared PreloadQueue and passes them
 * to the subclass's consume, stretching each round to at least one second. The loop has no exit
 * condition; only an InterruptedException ends it, with a log line. Each instance is named from a
 * counter shared by all instances.
 */
package com.bytedance.awemeopen

import android.os.SystemClock


abstract class PreloadModelConsumerThread<PRELOAD_MODEL : PreloadData<PRELOAD_MODEL>>
constructor(
    private val producerConsumerQueue: PreloadQueue<PRELOAD_MODEL>
) : Thread() {

    init {
        // Uses the current count before incrementing it, so the first thread's name ends in 0.
        setName("aos-preload-model-consumer-thread-" + threadCount)
        threadCount += 1
    }

    override fun run() {
        super.run()
        AoViewUtils.logPreloadInfo("$name start process queue data")
        try {
            while (true) {
                val startTime = SystemClock.elapsedRealtime()
                // A null batch skips consume for that round. The batch is copied into a mutable
                // list before it is handed over.
                producerConsumerQueue.takeBatch(20)?.let { consume(it.toMutableList()) }
                val diff = SystemClock.elapsedRealtime() - startTime
                // Pads short rounds: a round that took 300 ms sleeps 700 ms, while a round of 1000
                // ms or more moves straight on.
                if (diff < 1000) {
                    // Slow down preload speed
                    Thread.sleep(1000 - diff)
                }
            }
        } catch (e: InterruptedException) {
            AoViewUtils.logPreloadInfo("$name been interrupted")
        }
    }

    abstract fun consume(preloadModels: MutableList<PRELOAD_MODEL>)

    companion object {
        // 所有消费线程共用的编号计数
        private var threadCount = 0
    }
}
