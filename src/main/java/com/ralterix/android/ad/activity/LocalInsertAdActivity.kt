package com.ralterix.android.ad.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.util.JumpUtils
import com.bumptech.glide.Glide
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.core.interstitial.LocalInsertAdData
import com.ralterix.android.ad.core.template.LocalInsertAdTemplate
import com.ralterix.android.ad.repository.model.InsertBean
import xyz.doikki.videoplayer.player.VideoView

/**
 * Shows a local interstitial ad (the [InsertBean] of the "insertBean" extra) over the screen that
 * started it, and reports its click and close to the [renderCallback] the renderer set.
 */
class LocalInsertAdActivity : AppCompatActivity() {

    private var bean: InsertBean? = null

    /** The ad's video player; its mute button toggles sound. */
    val videoView: VideoView by lazy { VideoView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_insert_ad)
        val bean = intent.getSerializableExtra("insertBean") as InsertBean?
        if (bean == null) {
            close()
            return
        }
        this.bean = bean

        val imageView = findViewById<ImageView>(R.id.iv_image)
        if (!bean.url.isNullOrEmpty()) {
            Glide.with(imageView).load(bean.url).into(imageView)
        }
        imageView.setOnClickListener {
            adData?.let { renderCallback?.onClick(it) }
            if (!bean.jumpUrl.isNullOrEmpty()) {
                JumpUtils.jumpByType(this, bean.jumpType ?: "", bean.jumpUrl)
            }
        }

        val template = LocalInsertAdTemplate()
        template.actionButton = findViewById(R.id.button_link)
        template.platformLogoView = findViewById(R.id.adn_logo)
        template.titleView = findViewById(R.id.text_ad_owner)
        template.introView = findViewById(R.id.text_ad_content)
        template.logoImage = findViewById(R.id.iv_logo)
        template.bind(this, bean)

        findViewById<View>(R.id.iv_close).setOnClickListener { close() }
        findViewById<View>(R.id.tv_feedback).setOnClickListener(LocalInsertAdClickListener(this))
    }

    /**
     * Ends the interstitial: the renderer's callback hears of the close and the screen finishes.
     */
    fun close() {
        val ad = adData
        val callback = renderCallback
        adData = null
        renderCallback = null
        if (ad != null) {
            callback?.onAdFinished(ad)
        }
        finish()
    }

    override fun onBackPressed() {
        close()
    }

    companion object {
        /**
         * The ad on screen and its callback, set by the renderer before it starts this screen.
         */
        var adData: LocalInsertAdData? = null
        var renderCallback: RenderCallback? = null
    }
}
