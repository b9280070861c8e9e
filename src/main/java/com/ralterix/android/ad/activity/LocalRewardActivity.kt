/*
 * Wires the reward screen together. The view model drives the countdown text, and the player's
 * state listener and the close button's listener decide whether leaving earns the reward. The
 * action button opens the ad's link with its jump type and click url, with empty strings when they
 * are missing. The video pauses and resumes with the screen and is released when the screen is
 * destroyed.
 */
package com.ralterix.android.ad.activity

import ad.util.BottomImageLoader
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.core.reward.RewardHolder
import com.ralterix.android.ad.repository.model.VideoBean
import xyz.doikki.videoplayer.player.VideoView

/**
 * Plays a local reward video (the [VideoBean] of the "videoBean" extra) with a countdown; leaving
 * after the countdown reports the reward through [RewardHolder], leaving before it asks first. The
 * action button opens where the ad leads.
 */
class LocalRewardActivity : AppCompatActivity() {

    lateinit var viewModel: LocalRewardViewModel
    lateinit var videoView: VideoView
    lateinit var bottomImageView: ImageView

    private lateinit var closeView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_reward)
        viewModel = ViewModelProvider(this)[LocalRewardViewModel::class.java]
        videoView = findViewById(R.id.video_view)
        bottomImageView = findViewById(R.id.iv_bottom)
        closeView = findViewById(R.id.iv_close)
        val countdownView = findViewById<TextView>(R.id.tv_countdown)

        // A missing bean or an empty video url reports error -2 through RewardHolder before any
        // listener or playback is set up, so the renderer gets an error instead of a reward.
        val bean = intent.getSerializableExtra("videoBean") as VideoBean?
        if (bean == null || bean.url.isNullOrEmpty()) {
            RewardHolder.listener?.onError(-2)
            finish()
            return
        }

        // Above 0 the text shows the seconds left, for example 15 at the start. At 0 or below it
        // shows that the reward has been obtained.
        viewModel.countdown.observe(this) { seconds ->
            countdownView.text = if (seconds > 0) "${seconds}s后可领取奖励" else "奖励已获得"
        }
        closeView.setOnClickListener(LocalRewardCloseClickListener(this))
        findViewById<View>(R.id.tv_action).setOnClickListener(
            ActionClickListener(0, this, bean.jumpType ?: "", bean.clickUrl ?: "")
        )

        // The state listener is attached before setUrl and start, so it sees every state change of
        // this playback.
        videoView.addOnStateChangeListener(RewardPlayStateListener(this))
        // Posted to the image view's message queue, so it runs after onCreate returns. A missing
        // image url becomes an empty string.
        bottomImageView.post(BottomImageLoader(this, bean.imgUrl.orEmpty()))
        videoView.setUrl(bean.url)
        videoView.start()
    }

    override fun onResume() {
        super.onResume()
        if (::videoView.isInitialized) {
            videoView.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::videoView.isInitialized) {
            videoView.pause()
        }
    }

    override fun onBackPressed() {
        // Back is routed through the close button's listener, so leaving by back is handled
        // exactly like tapping close.
        closeView.performClick()
    }

    override fun onDestroy() {
        if (::videoView.isInitialized) {
            videoView.release()
        }
        super.onDestroy()
    }
}
