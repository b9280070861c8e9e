/*
 * Drives a profile title bar that sits over a scrollable layout. After the first layout pass, it
 * extends the bar by the status bar height and computes a scroll threshold from it. While bound,
 * scroll events switch the bar between a transparent state and an opaque state with the title
 * visible. At the moment of crossing the threshold, the back button swaps between two animated
 * vector icons and plays the new one. onBind registers the click, scroll and nickname observers,
 * and onUnBind removes the scroll and nickname ones, so the two are expected to alternate.
 */
package com.bytedance.awemeopen

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Observer
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bytedance.awemeopen.apps.framework.base.view.AutoRTLImageView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.apps.framework.base.view.scrollablelayout.DampScrollableLayout
import kotlin.math.roundToInt

class ProfileTitleBarHolder(val pgParameters: UserProfilePgParameters) :
    BaseUnit<Unit>(pgParameters.fragmentView) {

    private val titleBarLayout = findViewById<View>(R.id.profile_title_bar_layout)
    private val titleColorCtrl = findViewById<View>(R.id.title_color_ctrl)
    private val titleBarContentFl = findViewById<View>(R.id.title_bar_content_fl)
    private val backBtn = findViewById<AutoRTLImageView>(R.id.back_btn)
    private val title = findViewById<DmtTextView>(R.id.title)
    private val scrollLayout = findViewById<DampScrollableLayout>(R.id.scroll_layout)
    /**
     * Stays 0 until the posted block runs, so scroll events before layout treat any scrollY of 0
     * or more as past the threshold.
     */
    private var scrollThreshold = 0
    private val backIcon = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.aos_profile_ic_back)
    private val backReverseIcon = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.aos_profile_ic_back_reverse)
    private val statusBarHeight = AoViewUtils.getStatusBarHeight(getContext())

    init {
        // Posting waits until the bar has been measured. For example, a 48 px bar with a 24 px
        // status bar gives a full height of 72, and 162 dp at density 3 is 486 px, so the
        // threshold is 414.
        titleBarLayout.post {
            val titleFullHeight = titleBarLayout.height + statusBarHeight
            // The bar grows by the status bar height, and its content is padded down by the same
            // amount so it stays below the status bar.
            titleBarLayout.layoutParams.height = titleFullHeight
            titleBarContentFl.setPadding(0, statusBarHeight, 0, 0)
            scrollThreshold = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                162f,
                Resources.getSystem().displayMetrics
            ).roundToInt() - titleFullHeight
            // The tabs start below the full bar height, status bar included.
            scrollLayout.setTabsMarginTop(titleFullHeight)
        }
    }

    override fun onBind(data: Unit) {
        backBtn.setOnClickListener(BackClickListener(this))
        scrollLayout.addScrollListener(scrollListener)
        pgParameters.viewModel.nickname.observe(pgParameters.lifecycleOwner, titleObserver)
    }

    override fun onUnBind() {
        scrollLayout.removeScrollListener(scrollListener)
        pgParameters.viewModel.nickname.removeObserver(titleObserver)
    }

    private val scrollListener =
        object : DampScrollableLayout.ScrollListener {
            override fun onScrollEnd(): Boolean {
                return false
            }

            override fun onScroll(scrollY: Int, scrollRange: Int) {
                if (scrollY >= scrollThreshold) {
                    // The icon swaps only on the transition, while alpha is still at its previous
                    // value, so repeated scrolls past the threshold do not restart the animation.
                    if (titleColorCtrl.alpha == 0.0f) {
                        // The reference check skips the swap if this icon is already set.
                        if (backBtn.drawable !== backIcon) {
                            // A still-running icon animation is stopped before it is replaced.
                            if (backBtn.drawable is AnimatedVectorDrawableCompat) {
                                if ((backBtn.drawable as AnimatedVectorDrawableCompat).isRunning) {
                                    (backBtn.drawable as AnimatedVectorDrawableCompat).stop()
                                }
                            }
                            backBtn.setImageDrawable(backIcon)
                            backIcon?.start()
                        }
                    }
                    // Alpha is written after the check above, so that check always sees the
                    // previous state.
                    titleColorCtrl.alpha = 1.0f
                    AoViewUtils.makeVisible(title)
                } else {
                    // This mirrors the branch above: the reverse icon plays only when moving back
                    // from the opaque state.
                    if (titleColorCtrl.alpha == 1.0f) {
                        if (backBtn.drawable !== backReverseIcon) {
                            if (backBtn.drawable is AnimatedVectorDrawableCompat) {
                                if ((backBtn.drawable as AnimatedVectorDrawableCompat).isRunning) {
                                    (backBtn.drawable as AnimatedVectorDrawableCompat).stop()
                                }
                            }
                            backBtn.setImageDrawable(backReverseIcon)
                            backReverseIcon?.start()
                        }
                    }
                    titleColorCtrl.alpha = 0f
                    AoViewUtils.setInvisible(title)
                }
            }

            override fun onScrolled(dx: Float, dy: Float) {
            }
        }

    /**
     * A null nickname and an empty nickname both leave the title empty.
     */
    private val titleObserver = Observer<String?> { nickname ->
        if (!nickname.isNullOrEmpty()) {
            title.text = nickname
        } else {
            title.text = ""
        }
    }
}
