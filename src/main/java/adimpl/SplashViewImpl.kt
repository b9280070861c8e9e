package adimpl

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ralterix.android.ad.core.splash.SplashView

/**
 * The app's splash screen: a full-screen container that the splash ad is put in.
 */
class SplashViewImpl : SplashView {

    private var container: FrameLayout? = null

    override fun createView(context: Context): View {
        val view = FrameLayout(context)
        container = view
        return view
    }

    override fun getAdContainer(): FrameLayout = container!!

    override fun showAd() {
        container?.visibility = View.VISIBLE
    }

    override fun releaseAd() {
        container?.removeAllViews()
        container = null
    }
}
