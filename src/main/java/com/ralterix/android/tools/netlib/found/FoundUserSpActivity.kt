/*
 * Shows a ranked list of FoundUserSpModel rows and lets the user change two filters through a
 * small dropdown. initView sets up the status bar, the back button and the list, then asks the
 * view model for data, and the adapter is refreshed whenever foundUserSpLiveData emits. Each
 * filter TextView opens a popup with two options. Picking one writes the label back to that
 * TextView, passes it to the view model, closes the popup and reloads the data. The TextView's
 * current text decides which option is drawn in black.
 */
package com.ralterix.android.tools.netlib.found

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.getDp
import com.ralterix.android.tools.netlib.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.a_2
import com.yqritc.recyclerviewflexibledivider.b_2

class FoundUserSpActivity : BaseLibActivity<FoundUserSpViewModel>() {
    /**
     * This is null until initView creates it, so the observer's safe call skips any emission that
     * arrives before then.
     */
    var mAdapter: FoundUserSpAdapter? = null
    override fun getViewModel(): Class<FoundUserSpViewModel> {
        return FoundUserSpViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_found_user_sp
    }

    override fun initDataObserver() {
        // The observer is tied to the activity's lifecycle, so it stops getting updates once the
        // activity is destroyed.
        mViewModel.foundUserSpLiveData.observe(this, Observer {
            mAdapter?.setList(it)

        })

    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(darkFront)
            .titleBar(R.id.stateBar)
            .init()
        findViewById<View>(R.id.iv_back).clickDelay {
            finish()
        }
        val mRV = findViewById<RecyclerView>(R.id.must_rcv)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRV.layoutManager = layoutManager
        val dividerItemDecoration = HorizontalDividerItemDecoration.Builder(this)
            .sizeProvider(b_2(15.getDp()))
            .colorProvider(a_2())
            .build()
        mRV.addItemDecoration(dividerItemDecoration)
        // The adapter is attached before getData, so setList has a target when the data arrives.
        mAdapter = FoundUserSpAdapter()
        mRV.adapter = mAdapter
        mViewModel.getData()
        initListener()
    }

    private fun initListener() {
        val must_net_tv = findViewById<TextView>(R.id.must_net_tv)
        must_net_tv.clickDelay {
            // The outer it is the clicked TextView and serves as the popup's anchor. The inner it
            // is the label that was picked.
            showPopWindow(true, it) {
                must_net_tv.text = it
                mViewModel.setFoundUserSpNet(it)
            }
        }

        val must_dl_up_tv = findViewById<TextView>(R.id.must_dl_up_tv)
        must_dl_up_tv.clickDelay {
            showPopWindow(false, it) {
                must_dl_up_tv.text = it
                mViewModel.setFoundUserSpDlAndUp(it)
            }
        }
    }


    /**
     * A true flag fills the popup with the network labels, and false fills it with the ranking
     * labels. onSelect receives the text of the tapped option.
     */
    private fun showPopWindow(flag: Boolean, anchorView: View, onSelect: (String) -> Unit) {
        // 创建PopupWindow
        val contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_net, null)
        val popupWindow = PopupWindow(contentView)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable lets the back key close the popup, and being outside-touchable lets a
        // tap elsewhere close it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        val must_top_tv = contentView.findViewById<TextView>(R.id.must_top_tv)
        val must_btm_tv = contentView.findViewById<TextView>(R.id.must_btm_tv)
        if (flag) {
            must_top_tv.text = "宽带网络"
            must_btm_tv.text = "移动网络"
            // If the text matches neither label, neither option turns black and both keep the
            // colour from the layout.
            val must_net_tv = findViewById<TextView>(R.id.must_net_tv).text.toString()
            if (must_net_tv == "宽带网络")
                must_top_tv.setTextColor(Color.BLACK)
            else if (must_net_tv == "移动网络")
                must_btm_tv.setTextColor(Color.BLACK)
        } else {
            must_top_tv.text = "下载榜"
            must_btm_tv.text = "上传榜"

            val must_dl_up_tv = findViewById<TextView>(R.id.must_dl_up_tv).text.toString()
            if (must_dl_up_tv == "下载榜")
                must_top_tv.setTextColor(Color.BLACK)
            else if (must_dl_up_tv == "上传榜")
                must_btm_tv.setTextColor(Color.BLACK)

        }

        // onSelect runs first, so the new choice is stored in the view model before getData
        // reloads the list.
        must_top_tv.clickDelay {
            onSelect.invoke(must_top_tv.text.toString())
            popupWindow.dismiss()
            mViewModel.getData()
        }

        must_btm_tv.clickDelay {
            onSelect.invoke(must_btm_tv.text.toString())
            popupWindow.dismiss()
            mViewModel.getData()
        }
        // 使PopupWindow显示在指定的视图锚点下方
        popupWindow.showAsDropDown(anchorView, 10.getDp(), 0)
    }

    companion object {
        fun startActivity(context: Context, flag: Boolean? = false) {
            val intent = Intent(context, FoundUserSpActivity::class.java)
            // The flag is stored under the "darkID" key and defaults to false when the caller
            // leaves it out.
            intent.putExtra("darkID", flag)
            context.startActivity(intent)
        }
    }
}
