package com.ralterix.android.ad

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import apptest.ServerTest
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.splash.SplashActivity
import com.jallenia.videoduoduo.ui.splash.SplashLoginActivity
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

class LocalAdTest : ServerTest() {

    /**
     * A finger's tap at the middle of [view] on its dialog's window. The splash shows its agreement
     * while it is created, before Robolectric adds the activity's own window, which then lies after
     * the dialog's in the window list and so, for tap, above it; on a phone the dialog is on top.
     * It waits for the view to show and fails where it stays hidden, 0 px or covered in its window.
     */
    private fun tapOnDialog(view: View) {
        val root = view.rootView
        val at = IntArray(2)
        val origin = IntArray(2)
        fun middle(): Pair<Float, Float> {
            view.getLocationOnScreen(at)
            root.getLocationOnScreen(origin)
            return at[0] - origin[0] + view.width / 2f to at[1] - origin[1] + view.height / 2f
        }
        waitUntil {
            view.isShown && view.width > 0 && view.height > 0 &&
                middle().let { (x, y) -> generateSequence(touchTarget(root, x, y)) { it.parent as? View }.any { it === view } }
        }
        val (x, y) = middle()
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(time, time, action, x, y, 0).also { root.dispatchTouchEvent(it) }.recycle()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun `a device the ad server's operator lists as black is shown the app's own interstitial`() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = waitFor { first.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment? }
        tapOnDialog(agreement.requireView().findViewById(R.id.buAgree))
        val businessId = waitFor { AdConfigCache.businessId.ifEmpty { null } }
        postToServer("ad/operator/black", "", "businessId=$businessId&black=true")

        // The next start asks the ad server again. Started activities queue up for the whole app,
        // the first start's among them.
        val started = { type: Class<*> ->
            waitFor { generateSequence { shadowOf(first).nextStartedActivity }.firstOrNull { it.component?.className == type.name } }
        }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { AdConfigCache.isBlack() }
        Robolectric.buildActivity(SplashLoginActivity::class.java, started(SplashLoginActivity::class.java)).setup()
        Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java)).setup()
        started(LocalInsertAdActivity::class.java)
    }
}
