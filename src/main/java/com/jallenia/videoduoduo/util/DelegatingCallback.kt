/*
 * Adapts one untyped target object to four unrelated callback interfaces, and each method casts
 * target to the type it needs. The target can be a no-argument function run once permissions are
 * granted, or an ExtractorsFactory wrapped for progressive media. It can also be a SearchView
 * whose inset padding is applied, or a WeatherLineFragment receiving item clicks. An instance
 * works only through the interface that matches its target; any other method's cast throws
 * ClassCastException.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.BundledExtractorsAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.material.internal.ViewUtils
import com.google.android.material.search.SearchView
import com.ralterix.android.tools.weather.WeatherLineFragment
import permission.PermissionCallback
import toast.ToastUtil

class DelegatingCallback(val target: Any) : PermissionCallback, ProgressiveMediaExtractor.Factory,
    ViewUtils.OnApplyWindowInsetsListener, OnItemClickListener {

    // 实现 PermissionCallback 接口的方法
    override fun onPermissionResult(
        allGranted: Boolean,
        grantedList: java.util.ArrayList<String>,
        deniedList: java.util.ArrayList<String>
    ) {
        // At runtime the cast checks only that target is a Function0; its return type is not
        // verified.
        val callback = target as kotlin.jvm.functions.Function0<kotlin.Unit>
        // The DialogHelper dialog is dismissed whatever the result, and the callback runs only
        // when every requested permission was granted.
        DialogHelper.currentDialog?.dismiss()
        if (allGranted) {
            callback.invoke()
        } else {
            ToastUtil.show("权限被拒绝，请手动打开")
        }
    }

    // 实现 ProgressiveMediaExtractor.Factory 接口的方法
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        // Each call builds a new BundledExtractorsAdapter around the same ExtractorsFactory;
        // playerId is not used.
        return BundledExtractorsAdapter(target as ExtractorsFactory)
    }

    // 实现 OnApplyWindowInsetsListener 接口的方法
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // The search view's toolbar keeps its own padding plus the system window insets.
        target as SearchView
        val isRtl = ViewUtils.isLayoutRtl(view)
        // In right-to-left layout, start and end swap sides. Example: start 8, end 4, left inset
        // 24 and right inset 0 give left 32 and right 4 in LTR, but left 28 and right 8 in RTL.
        // Top and bottom keep their initial padding.
        view.setPadding(
            (if (isRtl) initialPadding.end else initialPadding.start) + windowInsets.systemWindowInsetLeft,
            initialPadding.top,
            (if (isRtl) initialPadding.start else initialPadding.end) + windowInsets.systemWindowInsetRight,
            initialPadding.bottom
        )
        // Insets are returned as received, not consumed, so later listeners still see them.
        return windowInsets
    }

    // 实现条目点击接口的方法
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Forwards to WeatherLineFragment's onItemClick, passing the fragment itself as the first
        // argument.
        WeatherLineFragment.onItemClick(target as WeatherLineFragment, adapter, view, position)
    }
}
