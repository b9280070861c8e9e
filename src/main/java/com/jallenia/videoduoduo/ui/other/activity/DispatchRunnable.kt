/*
 * Runs one of nine deferred jobs on whichever thread executes it, chosen by type, with target cast
 * to the object that job works on: a plain lambda, a media codec, a handler thread, a text field,
 * a scratch view, an input stream to close, or a Lottie drawable. Each type needs a target of the
 * matching class or the cast throws when the runnable runs. Every type above 7 takes the Lottie
 * path, which holds the drawable's semaphore while it updates the composition layer.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.widget.EditText
import com.airbnb.lottie.LottieDrawable
import com.jallenia.videoduoduo.weight.GuaGuaView
import com.google.android.material.timepicker.MaterialTimePicker
import com.ss.ttvideoengine.TTVideoEngineLegacy
import java.io.InputStream

class DispatchRunnable(val type: Int,  val target: Any) : Runnable{
    override fun run() {
        when(type){
            0->{
                (target as () -> Unit).invoke()
            }
            1->{
                (target as MediaCodec).start()
            }
            2->{

                (target as HandlerThread).quit()
            }
            3->{
                // Focuses the field and opens the soft keyboard for it.
                val editText = target as EditText
                editText.requestFocus()
                (editText.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
                    .showSoftInput(editText, 1)
            }
            4->{
                MaterialTimePicker.c(target as MaterialTimePicker)
            }
            5->{
                TTVideoEngineLegacy.f(target as TTVideoEngineLegacy)
            }
            6->{
                val scratchRunnable = target as GuaGuaView.ScratchRunnable
                // The ?. call skips notification when the scratch view has no scratch-finished
                // listener set.
                scratchRunnable.guaGuaView.onScratchFinishedListener?.onScratchFinished()
            }
            7->{
                com.airbnb.lottie.utils.Utils.closeQuietly(target as InputStream)
            }
            else->{
                val lottieDrawable = target as LottieDrawable
                val compositionLayer = target.q
                val semaphore = target.M
                // The update runs only when the composition layer is non-null; the semaphore is
                // acquired before it and the finally block releases it on every exit from the try,
                // including an InterruptedException.
                if (compositionLayer != null) {
                    try {
                        semaphore.acquire()
                        compositionLayer.s(lottieDrawable.c_3.d())
                        if (LottieDrawable.R && lottieDrawable.K) {
                            // The main-looper handler is built only while the stored one is still
                            // null, so later runs reuse the same handler and runnable instead of
                            // making new ones.
                            if (lottieDrawable.N == null) {
                                lottieDrawable.N = Handler(Looper.getMainLooper())
                                lottieDrawable.O = androidx.appcompat.app.b_2(7, lottieDrawable)

                            }
                            lottieDrawable.N.post(lottieDrawable.O)
                        }
                    } catch (ignored: InterruptedException) {
                        // Do nothing.
                    } finally {
                        semaphore.release()
                    }
                }
            }
        }
    }
}
