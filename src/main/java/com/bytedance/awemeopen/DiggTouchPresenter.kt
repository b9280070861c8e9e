package com.bytedance.awemeopen

import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView

/**
 * The big heart of a double tap on a feed page: it grows and fades where the finger lifted, then
 * leaves the page.
 */
class DiggTouchPresenter(rootView: android.view.View) : FeedBasePresenter<AwemeItem>(rootView) {
    override fun onBind(data: AwemeItem) {}

    fun dispatchDiggTouch(event: MotionEvent?) {
        event ?: return
        val page = rootView as? ViewGroup ?: return
        val size = (100 * context.resources.displayMetrics.density).toInt()
        val heart = ImageView(context)
        heart.setImageResource(R.drawable.aos_business_ic_home_biglike)
        page.addView(heart, ViewGroup.LayoutParams(size, size))
        heart.x = event.x - size / 2f
        heart.y = event.y - size / 2f
        heart.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(600)
            .withEndAction { page.removeView(heart) }.start()
    }
}
