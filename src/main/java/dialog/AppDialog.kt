package dialog

import android.app.Dialog
import android.content.Context
import com.cscc.obtainmoney.R

/**
 * The app's plain dialog: no title, transparent window background, content set by the caller
 * through setContentView. dimAmount sets how dark the screen behind it is (0 = not dimmed).
 */
open class AppDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    var dimAmount: Float
        get() = window?.attributes?.dimAmount ?: 0f
        set(value) {
            window?.setDimAmount(value)
        }
}
