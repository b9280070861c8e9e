/*
 * Builds, once at construction, a non-cancelable dialog holding a four-column grid of
 * constellations and a confirm button, and reports the chosen StarInfo to listener. showDialog
 * fills the adapter when needed and shows the same dialog instance each time.
 */
package com.ralterix.android.tools.widget.yunshi

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.StarInfo
import com.ralterix.android.tools.widget.CommonCloseDialog
import com.ralterix.android.tools.widget.R

class ConstellationCheckDialog(val context: Context) {

    private lateinit var mDialog: CommonCloseDialog
    private var itemList: RecyclerView? = null
    private var confirm: View? = null

    private val manager: GridLayoutManager by lazy {
        GridLayoutManager(context, 4).apply {
            orientation = GridLayoutManager.VERTICAL
        }
    }

    private val adapter: DialogConstellationAdapter by lazy {
        DialogConstellationAdapter(arrayListOf())
    }

    var listener: ConfirmActionListener? = null

    init {
        initDialog()
    }


    private fun dp2px(value: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 322 dp at density 2.75 gives 885.5 + 0.5, so 886.
        return (value * scale + 0.5f).toInt()
    }


    private fun initDialog() {
        val dialog = CommonCloseDialog(context)
        dialog.setCustomView(R.layout.dialog_constellation)
        dialog.contentView?.apply {
            itemList = findViewById(R.id.must_dialog_constellation_rv)
            confirm = findViewById(R.id.must_confirm_any)
        }
        dialog.setWidth(dp2px(322f))
        dialog.setDialogTitle("选择星座")

        itemList?.let {
            it.layoutManager = manager
        }

        itemList?.adapter = adapter

        // The listener is called only when an item is checked, but the dialog closes either way.
        confirm?.clickDelay {
            adapter.getCheckItem()?.let {
                listener?.onCheckStarInfo(it)
            }
            dialog.dismiss()
        }

        dialog.setCancelable(false)

        mDialog = dialog
    }

    fun showDialog(list: ArrayList<StarInfo>) {
        // Data is loaded only while the adapter is empty, so once items are shown, later calls
        // ignore their list. An empty list leaves it empty, and the next call loads again.
        if (adapter.isEmpty()) {
            adapter.updateData(list)
        }
        mDialog.show()
    }

    interface ConfirmActionListener {

        fun onCheckStarInfo(starInfo: StarInfo)

    }

}
