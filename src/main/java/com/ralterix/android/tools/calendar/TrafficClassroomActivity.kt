/*
 * Opens from the traffic calendar with a lesson index. Through intent extras the starter also
 * picks the layout, the ad type and the status bar text shade. initView only applies the shade and
 * wires the back button.
 */
package com.ralterix.android.tools.calendar

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.LayoutRes
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel

/**
 * The traffic classroom, opened on one of its lessons ("index" 0, 1 or 2) from the traffic
 * calendar. The starter may give its own layout ("layoutResID") with the same view ids.
 */
class TrafficClassroomActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        private const val AD_TYPE = "ad_type"

        fun startActivity(
            context: Context,
            index: Int,
            @LayoutRes layoutResID: Int? = null,
            adType: Int = 0,
            darkID: Boolean = false
        ) {
            val intent = Intent(context, TrafficClassroomActivity::class.java)
            intent.putExtra("index", index)
            // Leaving the extra out when it is null lets getLayoutId fall back to
            // activity_traffic_classroom.
            if (layoutResID != null) {
                intent.putExtra("layoutResID", layoutResID)
            }
            intent.putExtra(AD_TYPE, adType)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = intent.getIntExtra("layoutResID", R.layout.activity_traffic_classroom)

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).init()
        // The ?. lets a custom layout leave out the back button without crashing.
        findViewById<View>(R.id.must_back_any)?.setOnClickListener { finish() }
    }
}
