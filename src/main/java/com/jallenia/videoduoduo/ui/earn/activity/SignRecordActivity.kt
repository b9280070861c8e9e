/*
 * Shows locally stored check-in rewards. loadData reads the JSON list saved in MMKV under
 * gold_record and parses it with Gson. It keeps only the records with one fixed type and uses them
 * to set the empty view, the title, the total amount and the list adapter; the sign-day count
 * comes straight from MMKV. onResume also asks the view model for the last sign date and point
 * info, but nothing here observes the results.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.databinding.ActivitySignRecordBinding
import com.jallenia.videoduoduo.ui.earn.adapter.GoldRecordAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WithDrawViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar

class SignRecordActivity : AdBaseActivity<WithDrawViewModel, ActivitySignRecordBinding>() {
    override fun getLayoutId() = R.layout.activity_sign_record
    lateinit var recordAdapter: GoldRecordAdapter
    override fun initDataObserver() {
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(findViewById<View>(R.id.title_bar))
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        findViewById<TextView>(R.id.tv_title).text = "我的战绩"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(RecordClickListener(0, this))

    }

    override fun loadData() {
        val dataList = ArrayList<GoldRecordBean>()

        // An empty stored string skips parsing, and any parse error is swallowed, so both leave
        // dataList empty and the screen shows its empty state.
        try {
            // 加载金币记录
            val recordJson =
                MMKVUtil.get("gold_record", "") as String
            // 使用Gson解析为金币记录列表
            if (recordJson.isNotEmpty()) {
                val gson = Gson()
                val listType = object : TypeToken<List<GoldRecordBean>>() {}.type
                val records = gson.fromJson<List<GoldRecordBean>>(recordJson, listType)
                dataList.addAll(records)
            }
        } catch (e: Exception) {
            // 解析错误处理
        }

        // 根据filterList是否为空来控制显示
        val filterList = ArrayList<GoldRecordBean>()
        for (record in dataList){
            // Only an exact match on this type string is kept; every other record type is dropped
            // from the list and from the total.
            if(record.type == "打卡领金币奖励"){
                filterList.add(record)
            }
        }
        // One flag drives both the empty view and the choice between the two titles.
        val isEmpty = filterList.isEmpty()
        dataBinding.emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        dataBinding.tvRecordTitle.text = if (isEmpty) {
            "我的打卡记录"
        } else {
            "我的打卡奖励"
        }
        dataBinding.tvSignDays.text = MMKVUtil.get("sign_days", 0).toString()
        var totalAmount = "0.00"
        // Money strings are summed as doubles and formatted to two decimals, so "1.5" and "2" give
        // 3.5 and show "3.50". Any value that cannot be parsed throws, the catch keeps the initial
        // "0.00", and the partial sum is discarded.
        try {
            var sum = 0.0
            filterList.forEach { record ->
                sum += record.money.toDouble()
            }
            totalAmount = String.format("%.2f", sum)
        } catch (e: Exception) {
            // 解析错误处理
        }
        dataBinding.tvTotalMoney.text = totalAmount



        // The filtered records are copied into a new untyped list for the adapter.
        recordAdapter = GoldRecordAdapter(ArrayList<Any>(filterList), false)
        // The footer is inflated without a parent and given a fixed no-more-items tip.
        val footerView = layoutInflater.inflate(R.layout.item_record_footer, null)
        footerView.rootView.findViewById<TextView>(R.id.tv_tip).text = "没有更多了"
        recordAdapter.setFooterView(footerView)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dataBinding.recyclerView.adapter = recordAdapter
    }

    override fun onResume() {
        super.onResume()
        // 获取最后一次签到日期
        viewModel.getLastSignDate()
        viewModel.getPointInfo()
    }

    companion object {
        const val defaultPosition = 0

    }
}
