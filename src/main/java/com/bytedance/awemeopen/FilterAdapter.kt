/*
 * Blocks preload data whose id is already in the queue and lets everything else through with an
 * empty reason.
 */
package com.bytedance.awemeopen

class FilterAdapter<T : PreloadData<T>>(private val queue: PreloadQueue<T>) : PreloadChecker<T> {

    override fun filter(data: T): InterceptResult {
        if (queue.contains(data.id())) {
            return InterceptResult(true, "preload model already in producerConsumerQueue,wait to been proceed!")
        }
        return InterceptResult(false, "")
    }
}
