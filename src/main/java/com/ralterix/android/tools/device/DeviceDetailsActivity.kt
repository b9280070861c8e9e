package com.ralterix.android.tools.device

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import com.jallenia.videoduoduo.ui.earn.activity.RecordActionClickListener
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.netlib.R

/**
 * Device details: maker, model, Android version, screen, processor cores, memory and storage of
 * this device, read from the system.
 */
class DeviceDetailsActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /** The back button closes the screen, the refresh button reads the details again. */
        @JvmStatic
        fun onViewClick(activity: DeviceDetailsActivity, view: View?) {
            when (view?.id) {
                R.id.iv_back -> activity.finish()
                R.id.must_start_tv -> activity.loadData()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_device_details

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        initTitleBar(R.string.netlib_device_title, RecordActionClickListener(4, this))
    }

    override fun loadData() {
        val metrics = resources.displayMetrics
        val memory = ActivityManager.MemoryInfo()
        (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memory)
        val stat = StatFs(Environment.getDataDirectory().path)
        findViewById<TextView>(R.id.must_result_tv).text = getString(
            R.string.netlib_device_info,
            Build.MANUFACTURER,
            Build.MODEL,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT,
            metrics.widthPixels,
            metrics.heightPixels,
            metrics.densityDpi,
            Runtime.getRuntime().availableProcessors(),
            Formatter.formatFileSize(this, memory.availMem),
            Formatter.formatFileSize(this, memory.totalMem),
            Formatter.formatFileSize(this, stat.availableBytes),
            Formatter.formatFileSize(this, stat.totalBytes)
        )
    }
}
