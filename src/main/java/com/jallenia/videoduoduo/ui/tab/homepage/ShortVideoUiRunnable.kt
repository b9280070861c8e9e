/*
 * Runs one of four small UI actions chosen by type: 0 hides the fragment's tvProgressGold, 1 shows
 * an ImageView, 2 invokes a no-argument lambda and any other value quietly closes a
 * ZipInputStream. The target must match its type, or the cast throws.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.view.View
import android.widget.ImageView
import java.util.zip.ZipInputStream

class ShortVideoUiRunnable(val type: Int, val target: Any) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                (target as ShortVideoFragment).mDataBinding.tvProgressGold.visibility = View.GONE
            }

            1 -> {
                (target as ImageView).run {
                    if (visibility != View.VISIBLE) visibility = View.VISIBLE
                }
            }

            2 -> {
                (target as () -> Unit).invoke()
            }

            else -> {
                com.airbnb.lottie.utils.Utils.closeQuietly(target as ZipInputStream)
            }
        }
    }
}
