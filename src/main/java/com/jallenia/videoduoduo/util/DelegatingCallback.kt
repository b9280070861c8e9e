package com.jallenia.videoduoduo.util

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.material.internal.ViewUtils
import com.google.android.material.search.SearchView
import com.ralterix.android.tools.weather.WeatherLineFragment
import permission.PermissionCallback
import toast.ToastUtil

class DelegatingCallback(val target: Any) : PermissionCallback, ProgressiveMediaExtractor.Factory,
    ViewUtils.OnApplyWindowInsetsListener, n4.d {

    // 实现 PermissionCallback 接口的方法
    override fun onPermissionResult(
        allGranted: Boolean,
        grantedList: java.util.ArrayList<String>,
        deniedList: java.util.ArrayList<String>
    ) {
        val callback = target as kotlin.jvm.functions.Function0<kotlin.Unit>
        DialogHelper.currentDialog?.dismiss()
        if (allGranted) {
            callback.invoke()
        } else {
            ToastUtil.show("权限被拒绝，请手动打开")
        }
    }

    // 实现 ProgressiveMediaExtractor.Factory 接口的方法
    override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.c(target as ExtractorsFactory)
    }

    // 实现 OnApplyWindowInsetsListener 接口的方法
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        return SearchView.g(target as SearchView, view, windowInsets, initialPadding)
    }

    // 实现条目点击接口的方法
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        WeatherLineFragment.onItemClick(target as WeatherLineFragment, adapter, view, position)
    }
}
