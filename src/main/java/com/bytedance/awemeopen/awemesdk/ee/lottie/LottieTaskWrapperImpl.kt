package com.bytedance.awemeopen.awemesdk.ee.lottie

import com.bytedance.awemeopen.AoLottieComposition
import com.bytedance.awemeopen.AoLottieListener
import com.bytedance.awemeopen.AoLottieTask
import com.bytedance.awemeopen.CompositionWrapper
import z.e0_2
import z.g
import z.i0_2

/**
 * Adapts the task to AoLottieTask. Every method returns this so calls can be chained.
 */
class LottieTaskWrapperImpl(val lottieTask: i0_2<g>):AoLottieTask{
    override fun addListener(listener: AoLottieListener<AoLottieComposition>): AoLottieTask {
        val callback: (g) -> Unit = { t ->
            listener.onResult(CompositionWrapper(t))
        }
        lottieTask.b(callback)
        return this
    }

    override fun addFailureListener(listener: AoLottieListener<Throwable>): AoLottieTask {
        val callback: (Throwable) -> Unit = { throwable ->
            listener.onResult(throwable)
        }
        // The callback is kept on the listener so the matching remove call can find it later.
        listener.callback = callback
        lottieTask.a(callback)
        return this
    }

    override fun removeFailureListener(listener: AoLottieListener<Throwable>): AoLottieTask {
        val listener = listener.callback
        // Removal only works for a listener whose stored callback is an e0_2. Any other stored
        // value, including null, throws IllegalStateException.
        if (listener !is e0_2<*>) {
            throw IllegalStateException("listener is not a LottieListener")
        }
        // This locks on the task, the same lock BdpAnimationViewImpl holds while editing these
        // lists.
        synchronized(lottieTask) {
            lottieTask.b.remove(listener as e0_2<Throwable>)
        }
        return this
    }

    override fun removeListener(listener: AoLottieListener<AoLottieComposition>): AoLottieTask {
        val listener = listener.callback
        if (listener !is e0_2<*>) {
            throw IllegalStateException("listener is not a LottieListener")
        }
        synchronized(lottieTask) {
            lottieTask.a.remove(listener as e0_2<g>)
        }
        return this
    }

}
