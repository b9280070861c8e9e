/*
 * Adapts a Lottie task to the AoLottieTask interface. Each added listener is wrapped in a
 * LottieListener that forwards the result, either the composition inside a CompositionWrapper or
 * the throwable. The wrapper is stored in the listener's callback field, and the remove methods
 * read that field back so they detach the exact object that was registered. Every method returns
 * this, so calls can be chained.
 */
package com.bytedance.awemeopen.awemesdk.ee.lottie

import com.bytedance.awemeopen.AoLottieComposition
import com.bytedance.awemeopen.AoLottieListener
import com.bytedance.awemeopen.AoLottieTask
import com.bytedance.awemeopen.CompositionWrapper
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask

class LottieTaskWrapperImpl(val lottieTask: LottieTask<LottieComposition>):AoLottieTask{
    override fun addListener(listener: AoLottieListener<AoLottieComposition>): AoLottieTask {
        val callback = LottieListener<LottieComposition> { composition ->
            listener.onResult(CompositionWrapper(composition))
        }
        // Kept on the listener, as for failures, so removeListener can find it.
        listener.callback = callback
        lottieTask.addListener(callback)
        return this
    }

    override fun addFailureListener(listener: AoLottieListener<Throwable>): AoLottieTask {
        val callback = LottieListener<Throwable> { throwable ->
            listener.onResult(throwable)
        }
        // Adding the same listener twice overwrites its callback, so only the later wrapper can be
        // removed.
        listener.callback = callback
        lottieTask.addFailureListener(callback)
        return this
    }

    override fun removeFailureListener(listener: AoLottieListener<Throwable>): AoLottieTask {
        val listener = listener.callback
        // Removal only works for a listener whose stored callback is a LottieListener. Any other stored
        // value, including null, throws IllegalStateException.
        if (listener !is LottieListener<*>) {
            throw IllegalStateException("listener is not a LottieListener")
        }
        // Removal holds the task's lock, the same object BdpAnimationViewImpl locks on when it
        // detaches its listeners.
        synchronized(lottieTask) {
            lottieTask.removeFailureListener(listener as LottieListener<Throwable>)
        }
        return this
    }

    override fun removeListener(listener: AoLottieListener<AoLottieComposition>): AoLottieTask {
        val listener = listener.callback
        if (listener !is LottieListener<*>) {
            throw IllegalStateException("listener is not a LottieListener")
        }
        synchronized(lottieTask) {
            lottieTask.removeListener(listener as LottieListener<LottieComposition>)
        }
        return this
    }

}
