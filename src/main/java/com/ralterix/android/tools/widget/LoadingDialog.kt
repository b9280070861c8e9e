/*
 * Shows a non-cancelable loading dialog in one of two modes: a looping Lottie animation with
 * jumping dots after the text, or a static image with text. The show overloads switch mode through
 * isShowView. The timed overloads start a main-thread coroutine that dismisses the dialog. Both
 * dismiss and detaching from the window cancel that timer and stop the dots and the animation.
 */
package com.ralterix.android.tools.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralterix.android.tools.common.LottieResManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.frakbot.jumpingbeans.JumpingBeans

class LoadingDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    private var mLottieAnimationView: LottieAnimationView? = null
    private var mImageView: ImageView? = null
    private var loadingTxt: TextView? = null
    private var jumpingBeans: JumpingBeans? = null
    /**
     * Pending auto-dismiss timer. Every show overload cancels it first, so only the latest call's
     * delay decides when the dialog closes.
     */
    private var mJob: Job? = null

    /**
     * True shows the Lottie view and removes the image from layout, and false does the reverse.
     * Visibility is only written when it differs.
     */
    private fun isShowView(showLottie: Boolean) {
        if (showLottie) {
            if (mLottieAnimationView?.visibility != View.VISIBLE) mLottieAnimationView?.visibility =
                View.VISIBLE
            if (mImageView?.visibility != View.GONE) mImageView?.visibility = View.GONE
        } else {
            if (mLottieAnimationView?.visibility != View.GONE) mLottieAnimationView?.visibility =
                View.GONE
            if (mImageView?.visibility != View.VISIBLE) mImageView?.visibility = View.VISIBLE
        }
    }

    override fun dismiss() {
        super.dismiss()
        mJob?.cancel()
        jumpingBeans?.stopJumping()
        mLottieAnimationView?.cancelAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views exist only after this runs on the first super.show(), so each show overload
        // calls super.show() before touching them.
        setContentView(LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null))
        setCancelable(false)
        // Alpha 102 of 255 gives a black backdrop about 40% opaque.
        findViewById<CardView>(R.id.dialog_loading_bg).setCardBackgroundColor(
            Color.argb(102, 0, 0, 0)
        )
        loadingTxt = findViewById(R.id.loading_dialog_txt)
        mLottieAnimationView = findViewById(R.id.dialog_loading_animation)
        mImageView = findViewById(R.id.dialog_loading_txt)
        mLottieAnimationView?.repeatCount = LottieDrawable.INFINITE  //设置循环播放
        // The animation is only loaded here; it starts playing when a show overload calls
        // playAnimation.
        mLottieAnimationView?.setAnimationFromUrl(
            LottieResManager.getUrlByName(
                "loading.json"
            )
        )
    }

    /**
     * Repeats the cleanup so the timer, dots and animation also stop when the window goes away
     * without dismiss.
     */
    override fun onDetachedFromWindow() {
        jumpingBeans?.stopJumping()
        mLottieAnimationView?.cancelAnimation()
        mJob?.cancel()
        super.onDetachedFromWindow()
    }

    fun show(resourceId: Int, body: String) {
        super.show()
        isShowView(false)
        // Image mode has no dots, so any left running from an earlier animated show are stopped.
        jumpingBeans?.stopJumping()
        mLottieAnimationView?.cancelAnimation()
        mImageView?.setImageResource(resourceId)
        loadingTxt?.text = body
        mJob?.cancel()
        // Image messages close after 2000 ms. For example, this call at t=0 followed by show(body)
        // at t=1s cancels this timer, and the dialog closes at t=4s.
        mJob = CoroutineScope(Dispatchers.Main).launch {
            delay(2000L)
            dismiss()
        }
    }

    fun show(body: String) {
        super.show()
        isShowView(true)
        loadingTxt?.text = body
        mLottieAnimationView?.playAnimation()
        //省略号效果
        jumpingBeans = JumpingBeans.Builder(loadingTxt!!).apply {
            appendJumpingDots()
            setLoopDuration(500)
        }.build()
        mJob?.cancel()
        mJob = CoroutineScope(Dispatchers.Main).launch {
            delay(3000L)
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Cancels without relaunching, so the dialog stays open until dismiss is called, even if
        // an earlier timed show was pending.
        mJob?.cancel()
        isShowView(true)
        loadingTxt?.text = context.getText(R.string.loading_txt)
        mLottieAnimationView?.playAnimation()
        //省略号效果
        jumpingBeans = JumpingBeans.Builder(loadingTxt!!).apply {
            appendJumpingDots()
            setLoopDuration(500)
        }.build()
    }
}
