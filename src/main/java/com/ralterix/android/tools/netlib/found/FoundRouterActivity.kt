/*
 * Shows a ranked list of router entries. The view model builds the list and a LiveData observer
 * hands it to FoundRouterAdapter, which fills a vertical RecyclerView. initView sets up the status
 * bar, the back button and the list, and it asks the view model for data as its last step.
 */
package com.ralterix.android.tools.netlib.found

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.dp
import com.ralterix.android.tools.netlib.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * 路由器发现
 */
class FoundRouterActivity : BaseLibActivity<FoundRouterViewModel>() {
    companion object {
        /**
         * Opens this screen and stores darkFont under the "darkID" extra.
         */
        fun startActivity(context: Context, darkFont: Boolean? = false) {
            context.startActivity(Intent(context, FoundRouterActivity::class.java).apply {
                putExtra("darkID", darkFont)
            })
        }
    }

    /**
     * This stays null until initView runs, and the observer's safe call drops any list that
     * arrives before then.
     */
    var mAdapter: FoundRouterAdapter? = null
    override fun getLayoutId(): Int = R.layout.activity_found_router

    override fun getViewModel(): Class<FoundRouterViewModel> = FoundRouterViewModel::class.java

    override fun initDataObserver() {
        mViewModel.foundRouterLiveData.observe(this) {
            mAdapter?.setList(it)
        }
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            statusBarView(R.id.stateBar)
            init()
        }
        findViewById<View>(R.id.iv_back).clickDelay {   finish()  }
        val mustRcv = findViewById<RecyclerView>(R.id.must_rcv)
        mustRcv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The transparent 18 dp divider adds an empty gap between rows.
        val divider = HorizontalDividerItemDecoration.Builder(this)
            .color(Color.TRANSPARENT)
            .size(18.dp)
            .build()
        mustRcv.addItemDecoration(divider)
        mAdapter = FoundRouterAdapter()
        mustRcv.adapter = mAdapter
        // This is called last so the adapter is attached before the list is published.
        mViewModel.getData()
    }

}
