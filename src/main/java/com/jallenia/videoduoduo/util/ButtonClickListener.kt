/*
 * Click listener that picks its action by kind. Kinds 0 and 1 dismiss a dialog and then run a
 * no-argument callback; kind 0 takes an AppDialog and kind 1 any Dialog. Other kinds route a row
 * click to the item binder for that row's view type. first and second are cast on each click, so
 * they must match kind.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callback.Callback2
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dialog.AppDialog

/**
 * kind 0、1：关闭弹窗后回调；其他：列表项点击
 */
class ButtonClickListener(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val appDialog = first as AppDialog
                val onClose = second as Callback2
                appDialog.dismiss()
                onClose.invoke()
            }

            1 -> {
                val dialog = first as Dialog
                val suggestionCallBack = second as Callback2
                dialog.dismiss()
                suggestionCallBack.invoke()
            }

            else -> {
                val viewHolder = first as BaseViewHolder
                val adapter = second as BaseBinderAdapter
                val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                // Unbound holders are skipped. With two headers, binding position 5 is data index
                // 3. The clicked view is passed with !!, so it must be non-null.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // 数据列表中的真实位置
                    val position = bindingAdapterPosition - adapter.headerLayoutCount
                    // The item's binder handles the click, as the adapter's own item click does.
                    adapter.getItemBinder(viewHolder.itemViewType).onClick(viewHolder, v!!, adapter.data[position], position)
                }
            }
        }
    }
}
