package ad.util

import android.content.Context
import com.bumptech.glide.Glide
import com.ralterix.android.ad.activity.LocalRewardActivity

/**
 * Mode 0 loads a GDT full-screen ad ([AoToast]) and reports it; mode 1 loads a URL into the
 * activity's bottom image. The constructor fixes the mode, so the casts in run hold.
 */
class BottomImageLoader : Runnable {

    val mode: Int
    val context: Context
    val data: Any

    constructor(task: AoToast, context: Context) {
        this.mode = 0
        this.data = task
        this.context = context
    }

    constructor(activity: LocalRewardActivity, url: String) {
        this.mode = 1
        this.context = activity
        this.data = url
    }

    override fun run() {
        when (mode) {
            0 -> {
                (data as AoToast).loadAd(context)
                MainThreadHelper.onExecuted(context, BottomImageLoader::class.java.name)
            }

            else -> {
                val activity = context as LocalRewardActivity
                val bottomImageView = activity.bottomImageView
                Glide.with(bottomImageView).load(data as String).into(bottomImageView)
            }
        }
    }
}
