/*
 * Sends preload models through a filter chain on an IO thread and keeps a consumer thread draining
 * a shared priority queue. The chain's FilterAdapter stage and the consumer thread hold the same
 * queue instance, so that queue is the only link between filtering and consuming.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.feed.preload.AosAwemeConsumerThread
import com.bytedance.awemeopen.apps.framework.feed.preload.DoPreloadTask
import com.bytedance.awemeopen.apps.framework.framework.preload.IAosDataPreload
import com.bytedance.awemeopen.export.api.preload.AosAwemePreloadModel
import com.bytedance.awemeopen.infra.base.task.AoPool
import util.common.CommonUtils
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 同时仅有一个消费线程在从队列中消耗元数据
 */
object AwemePreloadManager : IAosDataPreload<AosAwemePreloadModel> {
    @Volatile
    private var consumerThread: AosAwemeConsumerThread? = null
    /**
     * Created with Int.MAX_VALUE as its bound; this same instance goes to FilterAdapter in the
     * chain and to every consumer thread built in preload.
     */
    internal val queue: PreloadQueue<AosAwemePreloadModel> =
        BlockingPriorityQueue(Int.MAX_VALUE)
    internal val preloadChain: FilterChain<AosAwemePreloadModel> = FilterChain(
        arrayListOf<PreloadChecker<AosAwemePreloadModel>>(
            PreloadModelValidator(),
            PreloadRetryPolicy(),
            FilterAdapter(queue),
            PreloadDataChecker(AwemeCacheHolder)
        ),
        0
    )
    private val lock = ReentrantLock()

    override fun preload(vararg data: AosAwemePreloadModel) {
        preload(data.toList())
    }

    override fun preload(list: List<AosAwemePreloadModel>) {
        // Filtering runs on an IO thread, so items may reach the queue after this method returns.
        // 数据依次交给过滤链处理: DoPreloadTask filters them and queues what passes
        AoPool.executeIO(DoPreloadTask(list.toMutableList()))
        // The null check is made before taking the lock; once a consumer thread exists, later
        // calls only submit filtering work.
        if (consumerThread == null) {
            lock.withLock {
                // 先停掉旧的消费线程，再启动新的
                lock.withLock {
                    consumerThread?.interrupt()
                    consumerThread = null
                    CommonUtils.logPreloadInfo("停止消费Queue中的数据")
                }
                consumerThread = AosAwemeConsumerThread(queue)
                consumerThread?.start()
                CommonUtils.logPreloadInfo("开始消费Queue中的数据")
            }
        }
    }
}
