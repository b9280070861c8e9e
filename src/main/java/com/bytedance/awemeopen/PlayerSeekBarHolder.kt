/*
 * Fades the feed_page view out while the user drags a shared seek bar and fades it back in when
 * the drag ends. The listener is attached in onSelected and removed in onUnselected, so only the
 * selected page reacts to the bar.
 */
package com.bytedance.awemeopen

import android.animation.ValueAnimator
import android.view.View
import android.widget.SeekBar

class PlayerSeekBarHolder(itemView: View, private val seekBar: SeekBarController? = null) :
    FeedBasePresenter<AwemeItem>(itemView) {
    private val feedPage = findView<View>(R.id.feed_page)
    private val animOut =
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 250
            addUpdateListener {
                feedPage.alpha = it.animatedValue as Float
            }
        }
    private val animIn = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 250
        addUpdateListener {
            feedPage.alpha = it.animatedValue as Float
        }
    }

    override fun onBind(data: AwemeItem) {
    }

    override fun onSelected() {
        seekBar?.addSeekBarChangeListener(seekBarListener)
    }

    override fun onUnselected() {
        seekBar?.removeSeekBarChangeListener(seekBarListener)
    }

    // fades the feed page out while the user drags the seek bar and back in afterwards
    private val seekBarListener = object : SeekBarController.SeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        // Ending both animators first jumps any running fade to its final alpha before the new one
        // starts; a drag begun halfway through a fade-in sets alpha to 1 and then animates from 1
        // to 0 over 250 ms.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            animIn.end()
            animOut.end()
            animOut.start()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?, fromUser: Boolean) {
            animIn.end()
            animOut.end()
            animIn.start()
        }
    }
}
