/*
 * Runs as a producer task that passes each incoming preload model through
 * AwemePreloadManager.preloadChain. Intercepted models are logged with their reason and dropped,
 * and the survivors go into AwemePreloadManager.queue in a single putAll call. Nothing is queued
 * when the input is empty or every model is intercepted.
 */
package com.bytedance.awemeopen.apps.framework.feed.preload

import com.bytedance.awemeopen.AwemePreloadManager
import com.bytedance.awemeopen.PreloadLogger
import com.bytedance.awemeopen.export.api.preload.AosAwemePreloadModel

class DoPreloadTask(private val list: MutableList<AosAwemePreloadModel>) : () -> Unit {
    override fun invoke() {
        // The thread name is read at run time, so the log lines show which thread actually ran the
        // task.
        val producerThreadName = Thread.currentThread().name
        PreloadLogger.instance.logger.log("生产者${producerThreadName}：开始预加载")
        PreloadLogger.instance.logger.log("生产者${producerThreadName}：原始数据：$list")

        // 过滤
        val mutableList = mutableListOf<AosAwemePreloadModel>()
        list.forEach {
            // filter is called once per model in input order, and the survivors keep that order.
            val predicate = AwemePreloadManager.preloadChain.filter(it)
            if (predicate.intercepted) {
                PreloadLogger.instance.logger.log("生产者${producerThreadName}：$it 被拦截 原因：${predicate.failReason}")
            } else {
                mutableList.add(it)
            }
        }

        PreloadLogger.instance.logger.log("生产者${producerThreadName}：过滤后的数据：$mutableList")

        // 入queue
        if (mutableList.size > 0) {
            AwemePreloadManager.queue.putAll(mutableList)
            PreloadLogger.instance.logger.log("生产者${producerThreadName}：将数据$mutableList 放入Queue中，等待被消费")
        } else {
            PreloadLogger.instance.logger.log("生产者${producerThreadName}：没有数据需要放入Queue中")
        }
    }
}
