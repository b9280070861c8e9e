/*
 * Feed element that shows a music cover disc with optional rotation and floating notes. refresh
 * looks up the child views and subscribes to three model LiveData fields. The URL list chooses
 * between the loaded cover and a fallback image, the flag starts or ends the disc rotation, and
 * the result starts or stops the notes. Rotation frames pass through a throttled update listener
 * that writes the container's rotation. The lateinit views are assigned only in refresh, so the
 * listener and observers rely on refresh having run first.
 */
package com.bytedance.awemeopen

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions

class MusicCoverElement(
    context: Context,
    event: EmptyViewModel,
    model: LoginViewModel
) : BaseView<EmptyViewModel, LoginViewModel>(context, event, model) {

    lateinit var notesLayout: PeriscopeController
    lateinit var musicCoverContainer: FrameLayout
    private lateinit var originMusicCover: AoImageView
    private lateinit var musicCoverTopView: AoImageView
    /**
     * Null-safe calls let the flag turn false before any animator exists; a false flag ends the
     * animator and strips its update listeners.
     */
    @JvmField var rotateAnimator: ValueAnimator? = null
    /**
     * Wall-clock time in milliseconds of the last rotation actually applied to the container.
     */
    var lastUpdateTime = 0L
    val updateIntervalMs = 64

    // Applies the rotation at most once per update interval
    @JvmField val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        val currentTime = System.currentTimeMillis()
        // Strict comparison with a 64 ms interval: with the last update at 950, a frame at 1000 is
        // skipped (50), one at 1014 is skipped (64), and one at 1015 applies and becomes the new
        // last update.
        if (currentTime - lastUpdateTime > updateIntervalMs) {
            lastUpdateTime = System.currentTimeMillis()
            // The cast requires the animator to produce Float values; any other value type throws
            // here.
            musicCoverContainer.rotation = animation.animatedValue as Float
        }
    }

    override fun createView(parentView: ViewGroup): View {
        // attachToRoot is false, so the inflated layout root is returned and the parent only
        // supplies layout params.
        return LayoutInflater.from(parentView.context).inflate(
            R.layout.aos_common_feed_element_video_cover_music,
            parentView,
            false
        )
    }

    override fun refresh() {
        notesLayout = rootView.findViewById<View>(R.id.notes_layout) as PeriscopeController
        musicCoverContainer = rootView.findViewById<FrameLayout>(R.id.music_cover_container)
        originMusicCover = rootView.findViewById<AoImageView>(R.id.origin_music_cover)
        musicCoverTopView = rootView.findViewById<AoImageView>(R.id.music_cover_top_view)

        model.listLiveData.observe(object : Observer<List<String>?> {
            override fun onChanged(urlList: List<String>?) {
                // A null list and an empty list both take the fallback branch.
                if (!urlList.isNullOrEmpty()) {
                    AoViewUtils.makeVisible(originMusicCover)
                    AoViewUtils.setGone(musicCoverTopView)
                    originMusicCover.loadImage(AoLoadImageOptions(urlList).apply {
                        round(true)
                        centerCrop()
                        placeHolder(R.drawable.aos_common_feed_music_cover_top_view)
                    })
                } else {
                    AoViewUtils.setGone(originMusicCover)
                    AoViewUtils.makeVisible(musicCoverTopView)
                    // The fallback view uses the same rounding, crop and placeholder as the real
                    // cover, so both states look alike while loading.
                    musicCoverTopView.loadImage(AoLoadImageOptions("").apply {
                        round(true)
                        centerCrop()
                        placeHolder(R.drawable.aos_common_feed_music_cover_top_view)
                    })
                }
            }
        })

        model.flagLiveData.observe(object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    // Posting to the container defers the start to a later turn of its message
                    // queue instead of starting inside the observer.
                    musicCoverContainer.post(AnimatorStarter(this@MusicCoverElement))
                } else {
                    // Ending the animator fires its final value first; only then are the update
                    // listeners removed, so the throttled listener is detached once it is done.
                    rotateAnimator?.end()
                    rotateAnimator?.removeAllUpdateListeners()
                }
            }
        })

        model.resultLiveData.observe(object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    // The notes animate only while the result value is true; false stops them.
                    notesLayout.startAnimation(800, 3000)
                } else {
                    notesLayout.stop()
                }
            }
        })
    }
}
