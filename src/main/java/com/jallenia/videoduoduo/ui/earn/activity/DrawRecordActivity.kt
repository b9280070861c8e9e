/*
 * Withdrawal record screen that shows the gold balance and a list of withdrawal entries built
 * whenever recordLoaded fires. When that flag is true, the list holds one fixed entry of 0.30 with
 * 3000 gold, dated the first time it was ever shown, and the total adds 0.30 to the balance. When
 * the flag is false, the list holds only the footer and the withdrawn total shows 0. Point info
 * and withdraw items are requested on load and again on each resume.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.databinding.ActivityDrawRecordBinding
import com.jallenia.videoduoduo.ui.earn.adapter.GoldRecordAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WithDrawViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.setClickDelay
import com.gyf.immersionbar.ktx.immersionBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DrawRecordActivity : AdBaseActivity<WithDrawViewModel, ActivityDrawRecordBinding>() {
    companion object {
        private const val INITIAL_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_draw_record
    }
    /**
     * Assigned only inside the recordLoaded observer, so reading it before the first emission
     * throws.
     */
    lateinit var recordAdapter: GoldRecordAdapter
    /**
     * The empty view is shown only when the emitted point count is exactly 0; the balance text
     * comes from PointInfoHolder, not from the emitted value.
     */
    override fun initDataObserver() {
        // 监听金币变化
        viewModel.pointInfo.observe(this) { point ->
            dataBinding.emptyView.root.visibility = if (point.point == 0)View.VISIBLE else View.GONE
            dataBinding.tvCurrentGold.text = PointInfoHolder.pointInfo.money
        }

        // Each emission rebuilds everything: the list, a new adapter, a new footer and a new
        // layout manager, so the old adapter is dropped.
        viewModel.recordLoaded.observe(this) { isIntial ->
            val dataList = mutableListOf<GoldRecordBean>()
            // 添加第一条数据，时间存到 mmkv 中
            if (isIntial){
                // 第一条数据为固定值
                val millis = System.currentTimeMillis()
                val formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    .format(Date(millis))
                // "nothing" is the default that marks a draw_time that was never stored.
                var draw_time = MMKVUtil.get("draw_time", "nothing")
                dataList.add(
                    GoldRecordBean().apply {
                        id = 99
                        type = "微信到账"
                        money = "0.30"
                        gold = "3000"
                        // The first time, the current time in yyyy-MM-dd HH:mm form is saved and
                        // shown. Every later emission and launch reuses that stored string, so the
                        // entry's date stays fixed.
                        date = if (draw_time == "nothing") {
                            MMKVUtil.put("draw_time", formattedDate)
                             formattedDate
                        } else
                            draw_time as String
                    }
                )
            }
            // Without the initial entry the list is empty and only the footer shows.
            recordAdapter = GoldRecordAdapter(
                ArrayList<Any>(dataList),
                wechatMode = true
                )

            val footerView: View =
                layoutInflater.inflate(R.layout.item_record_footer, null) //添加布局
            recordAdapter.setFooterView(footerView)

            dataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
            dataBinding.recyclerView.adapter = recordAdapter
            if (isIntial){
                dataBinding.tvWithdrawal.text = "0.30"
                val cash = PointInfoHolder.pointInfo.money.toDouble() + 0.3
                val current_cash = String.format("%.2f", cash)
                dataBinding.tvGet.text = current_cash
            }else{
                dataBinding.tvWithdrawal.text = "0"
                // Shows the stored money string unchanged.
                dataBinding.tvGet.text = PointInfoHolder.pointInfo.money
            }

            Unit
        }


    }

    override fun initView() {
       // 状态栏设置
        immersionBar {
            titleBar(findViewById<View>(R.id.title_bar))
            statusBarDarkFont(true)
        }
        findViewById<TextView>(R.id.tv_title).text = "提现记录"
        // The back icon is handled by RecordActionClickListener with INITIAL_VALUE and this
        // activity.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(RecordActionClickListener(INITIAL_VALUE, this))
        val btnRewardRecord = dataBinding.btnRewardRecord
        btnRewardRecord.setClickDelay(2000L) {
            startActivity(Intent(this, GoldRecordActivity::class.java));
        }

    }

    override fun loadData() {
        viewModel.getPointInfo()
        viewModel.getWithDrawItems()
    }


    override fun onResume() {
        super.onResume()
        //刷新金币
        viewModel.getPointInfo()
        // Re-requested on every resume, so each return rebuilds the list if recordLoaded fires
        // again.
        viewModel.getWithDrawItems()
    }


}
