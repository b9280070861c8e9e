/*
 * Shows the reward record screen. It reads gold records saved locally as JSON, shows them newest
 * first in a RecyclerView with a footer, and starts a feed ad. Two view-model LiveData fill in the
 * header: pointInfo sets the current gold, and recordLoaded chooses the bonus and total. Both
 * loadData and onResume request point info and withdraw items, so the header numbers are requested
 * again each time the screen resumes.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.databinding.ActivityGoldRecordBinding
import com.jallenia.videoduoduo.ui.earn.adapter.GoldRecordAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WithDrawViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar

class GoldRecordActivity : AdBaseActivity<WithDrawViewModel, ActivityGoldRecordBinding>() {

    /**
     * This is assigned only in loadData, so reading it before loadData runs throws.
     */
    lateinit var recordAdapter: GoldRecordAdapter

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gold_record
    }

    override fun initView() {
        this.let {
            val builder = ImmersionBar.with(this)
            builder.titleBar(findViewById(R.id.title_bar))
            builder.statusBarDarkFont(true)
            builder.init()
        }
        findViewById<TextView>(R.id.tv_title).text = "奖励记录"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initDataObserver() {
        // The observer ignores the emitted value and reads the shared PointInfoHolder instead.
        viewModel.pointInfo.observe(this) {
            with(dataBinding) {
                layoutEmpty.root.findViewById<TextView>(R.id.empty_title).text = "您还没有奖励记录"
                tvCurrentGold.text = PointInfoHolder.pointInfo.money
            }
        }
        viewModel.recordLoaded.observe(this) {
            if(it!!){
                dataBinding.tvBonus.text = 0.3.toString()
                // For example, money "1.50" plus the 0.3 bonus gives 1.80, which is formatted as
                // "1.80".
                dataBinding.tvTotalMoney.text =
                    "${String.format("%.2f", PointInfoHolder.pointInfo.money.toDouble() + 0.3)}"
            }else{
                dataBinding.tvBonus.text = "0"
                dataBinding.tvTotalMoney.text = PointInfoHolder.pointInfo.money
            }
        }
    }

    override fun loadData() {
        viewModel.getPointInfo()
        viewModel.getWithDrawItems()
        val temp = mutableListOf<GoldRecordBean>()
        try {
            // A missing key falls back to an empty string, which skips parsing. Any read or parse
            // exception is swallowed, and the list stays empty.
            val recordJson = MMKVUtil.get("gold_record", "") as String
            if (recordJson.isNotEmpty()) {
                val list: List<GoldRecordBean> = Gson().fromJson(recordJson, object : TypeToken<List<GoldRecordBean>>() {}.type)
                temp.addAll(list.toMutableList())
            }
        } catch (e: Exception) {
        }
        // newest records first
        val mTemp = if (temp.size <= 1) temp.toList() else temp.toMutableList().reversed()
        // mTemp holds the stored order reversed, so [a, b, c] becomes [c, b, a]. This mutable copy
        // drives both the empty view and the adapter.
        val reverseTemp = mTemp.toMutableList()
        // The empty view follows the local record list.
        dataBinding.layoutEmpty.root.visibility = if (reverseTemp.isEmpty()) View.VISIBLE else View.GONE
        recordAdapter = GoldRecordAdapter(ArrayList<Any>(reverseTemp), false)
        // The footer is inflated with no parent, so it gets no layout params from a parent at
        // inflation.
        val headerRecordView = layoutInflater.inflate(R.layout.item_record_footer, null)
        recordAdapter.setFooterView(headerRecordView)
        dataBinding.rvRecord.apply {
            layoutManager = LinearLayoutManager(this@GoldRecordActivity)
            adapter = recordAdapter
        }
        val adContainerView = dataBinding.root.findViewById<ViewGroup>(R.id.ad_view)
        // The feed ad is rendered into the ad_view container inside this screen's layout.
        startFeedAd(adContainerView)
    }

    /**
     * This requests fresh point info and withdraw items whenever the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getPointInfo()
        viewModel.getWithDrawItems()
    }

}
