/*
 * Screen that lists city rows in a RecyclerView, filled from FoundCitySpViewModel through its
 * foundCitySpLiveData. Two header TextViews open a small two-choice popup each: one for network
 * type, one for download or upload ranking. Picking an option writes it into the header, passes it
 * to the view model, then calls getData again. The observer then replaces the adapter's list. The
 * header text doubles as the current selection: the popup reads it back to mark the chosen option.
 */
package com.ralterix.android.tools.netlib.found

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.apm.common.utility.c
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.getDp
import com.ralterix.android.tools.netlib.R
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.a_2
import com.yqritc.recyclerviewflexibledivider.b_2

class FoundCitySpActivity : BaseLibActivity<FoundCitySpViewModel>() {

    companion object {
        /**
         * Starts this screen and puts isDark into the intent under the key "darkID".
         */
        fun startActivity(context: Context, isDark: Boolean? = false) {
            val intent = Intent(context, FoundCitySpActivity::class.java)
            intent.putExtra("darkID", isDark)
            context.startActivity(intent)
        }
    }

    /**
     * Created in initView; initDataObserver only uses it through a safe call, so data that arrives
     * before it exists is ignored.
     */
    var mAdapter: FoundCitySpAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_found_city_sp
    }

    override fun getViewModel(): Class<FoundCitySpViewModel> {
        return FoundCitySpViewModel::class.java
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(darkFront)
            .titleBar(R.id.stateBar)
            .init()

        findViewById<View>(R.id.iv_back).clickDelay {
            finish()
        }

        //列表
        val mRvFoundCitySp = findViewById<RecyclerView>(R.id.must_rcv)
        mRvFoundCitySp.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val dividerWidth = getDp(15)
        // Rows are separated by horizontal dividers, with the 15 dp value passed to the size
        // provider.
        val decor = HorizontalDividerItemDecoration.Builder(this)
            .sizeProvider(b_2(dividerWidth))
            .colorProvider(a_2())
            .build()
        mRvFoundCitySp.addItemDecoration(decor)

        mAdapter = FoundCitySpAdapter()
        mRvFoundCitySp.adapter = mAdapter

        // First load uses whatever filter the view model already holds; the listeners below only
        // change it later.
        mViewModel.getData()
        initListener()

    }

    private fun initListener() {
        //宽带网络/移动网络
        val netTv = findViewById<TextView>(R.id.must_net_tv)
        netTv.clickDelay {
            // Setting the header text here matters: the next popup reads this text to decide which
            // option to mark.
            showPopWindow(true, it) { tv ->
                netTv.text = tv
                mViewModel.setFoundCitySpNet(tv)
            }
        }
        //下载榜/上传榜
        val dlUpTv = findViewById<TextView>(R.id.must_dl_up_tv)
        dlUpTv.clickDelay {
            showPopWindow(false, it) { tv ->
                dlUpTv.text = tv
                mViewModel.setFoundCitySpDlAndUp(tv)
            }
        }

    }

    // 弹出网络类型或上传/下载榜的选择框
    private fun showPopWindow(
        isNet: Boolean,
        view: View,
        clickCallback: (String) -> Unit
    ) {
        //接下来创建一个PopupWindow的对象
        val popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_net, null)
        val popupWindow = PopupWindow(popView)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable lets a tap outside the popup or a back press close it
        // without a choice.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        val mTvTop: TextView = popView.findViewById(R.id.must_top_tv)
        val mTvBtm: TextView = popView.findViewById(R.id.must_btm_tv)
        if (isNet) {
            mTvTop.text = "宽带网络"
            mTvBtm.text = "移动网络"
            // The choice is matched by exact text. For example, a header reading "移动网络" makes the
            // bottom option black. Text that matches neither option leaves both in the layout's
            // colour.
            val choiceStr = (findViewById<TextView>(R.id.must_net_tv)).text.toString()
            when (choiceStr) {
                "宽带网络" -> {
                    mTvTop.setTextColor(Color.BLACK)
                }
                "移动网络" -> {
                    mTvBtm.setTextColor(Color.BLACK)
                }
            }
        } else {
            mTvTop.text = "下载榜"
            mTvBtm.text = "上传榜"
            val choiceStr = (findViewById<TextView>(R.id.must_dl_up_tv)).text.toString()
            when (choiceStr) {
                "下载榜" -> {
                    mTvTop.setTextColor(Color.BLACK)
                }
                "上传榜" -> {
                    mTvBtm.setTextColor(Color.BLACK)
                }
            }
        }

        // The callback runs before getData, so the view model already holds the new choice when it
        // reloads.
        mTvTop.clickDelay {
            clickCallback.invoke(mTvTop.text.toString())
            popupWindow.dismiss()
            mViewModel.getData()
        }

        mTvBtm.clickDelay {
            clickCallback.invoke(mTvBtm.text.toString())
            popupWindow.dismiss()
            mViewModel.getData()
        }

        //showasDropDown:在某个控件下显示
        popupWindow.showAsDropDown(view, getDp(10), 0)
    }

    override fun initDataObserver() {
        mViewModel.foundCitySpLiveData.observe(this) {
            // Each emission replaces the whole list rather than appending to it.
            mAdapter?.setList(it)
        }
    }

}
