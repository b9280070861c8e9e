/*
 * One click listener whose action depends on kind. Kind 0 dismisses an AppDialog and then passes
 * that dialog to a confirm callback. Kind 1 passes an ExtraInfo to an item callback. Any other
 * kind resolves the clicked list row. first and second are untyped and are cast only in onClick,
 * so callers must pass the types that match kind, or the click throws ClassCastException.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callback.DialogConfirmCallback
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.extrainfo.ExtraInfoLayout
import dialog.AppDialog

/**
 * kind 0：关闭弹窗后确认回调；1：附加信息项点击；其他：列表项点击
 */
class AdapterClickListener : View.OnClickListener {

    private val first: Any
    private val second: Any

    private val kind: Int

    constructor(kind: Int, first: Any, second: Any) : super() {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Fills the kind 1 slots by type, so the callback lands in second and the info in first, as
     * onClick expects.
     */
    constructor(listener: DialogConfirmCallback<ExtraInfoLayout.ExtraInfo, Unit>, info: ExtraInfoLayout.ExtraInfo) : super() {
        this.kind = 1
        this.second = listener
        this.first = info
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = first as AppDialog
                val onOK = second as DialogConfirmCallback<Any, Unit>
                // The dialog is dismissed before the callback runs, and the callback still
                // receives the dismissed dialog.
                dialog.dismiss()
                onOK.invoke(dialog)
            }

            1 -> {
                val onItemClicked = second as DialogConfirmCallback<Any, Unit>
                val info = first as ExtraInfoLayout.ExtraInfo
                onItemClicked.invoke(info)
            }

            else -> {
                val holder = first as BaseViewHolder
                val adapter = second as BaseProviderMultiAdapter<*>
                val bindingAdapterPosition = holder.bindingAdapterPosition

                // NO_POSITION means the holder is not bound to a row, for example because its item
                // was just removed, and such clicks are ignored. Otherwise headers are skipped:
                // with one header, binding position 3 is data index 2.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {

                    // 数据列表中的真实位置
                    val dataPosition = bindingAdapterPosition - adapter.headerLayoutCount
                    adapter.data[dataPosition]
                    // The adapter's own listener on itemView hands the click to the provider of
                    // this view type (its provider map is private to the library).
                    holder.itemView.performClick()
                }
            }
        }
    }
}
