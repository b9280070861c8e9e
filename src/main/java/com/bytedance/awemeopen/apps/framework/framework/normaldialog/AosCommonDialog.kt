package com.bytedance.awemeopen.apps.framework.framework.normaldialog

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A centred dialog built from a layout id that a subclass sets in onCreate: its width is the
 * screen width less dialogMargin dp on each side, and outCancel tells whether a tap outside
 * closes it.
 */
abstract class AosCommonDialog : DialogFragment() {

    @LayoutRes
    private var dialogLayoutId: Int = 0
    private var outCancel: Boolean = true
    private var dialogMargin: Int = 0

    fun setDialogLayoutId(@LayoutRes layoutId: Int) {
        dialogLayoutId = layoutId
    }

    fun setOutCancel(outCancel: Boolean) {
        this.outCancel = outCancel
    }

    /** The margin on each side, in dp. */
    fun setDialogMargin(margin: Int) {
        dialogMargin = margin
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(dialogLayoutId, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(outCancel)
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val metrics = Resources.getSystem().displayMetrics
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dialogMargin.toFloat(), metrics).toInt()
        window.setLayout(metrics.widthPixels - 2 * margin, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
