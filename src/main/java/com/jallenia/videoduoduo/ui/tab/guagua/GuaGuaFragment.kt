/*
 * Lists scratch cards with a countdown header, the point balance and a banner of winners, and
 * opens GuaGuaDetailActivity for a tapped card. loadData and lazyLoadData request data from
 * GuaGuaViewModel, and the LiveData observers push it into the views. While the card list reports
 * a running countdown, a Timer fires CountdownTask every second and runs GuaGuaTickRunnable on the
 * main thread. Over EventBus, a login reloads everything and GuaCardsUpdateEvent reloads the
 * cards. Each new card list is re-posted as a ScratchCardEvent.
 */
package com.jallenia.videoduoduo.ui.tab.guagua

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.databinding.FragmentGuaGuaBinding
import com.jallenia.videoduoduo.ui.earn.activity.ToolClickListener
import com.jallenia.videoduoduo.ui.tab.guagua.adapter.GuaCardAdapter
import com.jallenia.videoduoduo.ui.tab.guagua.adapter.GuaUserAdapter
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.ThreadUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import app.events.GuaCardsUpdateEvent
import app.events.LoginSuccessEvent
import app.events.ScratchCardEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

class GuaGuaFragment : BaseLazyFragment<GuaGuaViewModel, FragmentGuaGuaBinding>() {

    private lateinit var guaCardAdapter: GuaCardAdapter
    /**
     * A cancelled java.util.Timer cannot schedule again, so the card-list observer replaces this
     * instance on each restart.
     */
    internal var timer = Timer()
    /**
     * Seeded by the card-list observer each time countdownStatus is true.
     */
    internal var countdownSeconds: Long = 0L
    /**
     * Inflated once in initView and reused, so the adapter adds or removes the same view as the
     * countdown status changes.
     */
    internal lateinit var headerView: View

    private val gson: Gson by lazy { Gson() }

    internal inner class CountdownTask : TimerTask() {
        override fun run() {
            // Shows the time left and, at zero, has the view model load the next cards.
            val updateCountdown = GuaGuaTickRunnable(0, this@GuaGuaFragment, this)
            // run directly on the main thread, otherwise post to the main handler
            if (Looper.myLooper() == Looper.getMainLooper()) {
                updateCountdown.run()
            } else {
                ThreadUtil.mainHandler.post(updateCountdown)
            }
        }
    }

    private fun updatePointInfo() {
        // Reads PointInfoHolder rather than the observed value, so onResume can call it with no
        // new data.
        PointInfoHolder.pointInfo.apply {
            mDataBinding.d.text = point.toString()
            mDataBinding.e.text = money
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_gua_gua
    }


    @RequiresApi(Build.VERSION_CODES.O)
    override fun initDataObserver() {

        // Every emission gives the banner a new adapter and starts it again.
        mViewModel.winUsers.observe(this){
            mDataBinding.g.apply {
                addBannerLifecycleObserver(this@GuaGuaFragment)
                setAdapter(GuaUserAdapter(it))
                start()
            }
        }

        mViewModel.pointInfo.observe(this) {
            // Stores the balance as JSON under point_info_data before the views refresh.
            MMKVUtil.put("point_info_data", gson.toJson(it))
            updatePointInfo()
        }


        mViewModel.scratchCardList.observe(this) {
            guaCardAdapter.setList(it.scratchCardParams)
            if (it.scratchCardCountdown.countdownStatus) {
                countdownSeconds = it.scratchCardCountdown.countdown
                guaCardAdapter.setHeaderView(headerView)
                // For a countdown of 90, the new timer runs CountdownTask at once and then every
                // 1000 ms. The old timer is cancelled first so ticks never double up.
                timer.cancel()
                timer = Timer()
                timer.schedule(CountdownTask(), 0, 1000)
            } else {
                // Stops ticking and drops the header when no countdown is running.
                timer.cancel()
                guaCardAdapter.removeHeaderView(headerView)
            }
            EventBus.getDefault().post(ScratchCardEvent().apply {
                scratchCardParamsWithCountdown = it
            })
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(mDataBinding.e)
            .init()
        
        // 检查是否需要显示引导框
        val shouldShowGuide = MMKVUtil.get("gua_gua_guide_1", true) as Boolean
        // The key defaults to true, so guide b shows until something stores false under
        // gua_gua_guide_1.
        if (shouldShowGuide) {
            mDataBinding.b.visibility = View.VISIBLE
        }
        
        guaCardAdapter = GuaCardAdapter(R.layout.gua_gua_card_item_layout, arrayListOf())
        mDataBinding.c.apply {
            // These three package names get a two-column grid; all others get a vertical list.
            layoutManager = if (requireContext().packageName == "com.csxx.earnmoney" ||requireContext().packageName == "com.csxc.gainmoney"|| requireContext().packageName == "com.csxm.lovemoney") GridLayoutManager(requireContext(), 2) else LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = guaCardAdapter
        }

        headerView =
            layoutInflater.inflate(R.layout.guagua_card_layout_header, null)
        val tvCountdown = headerView.findViewById<TextView>(R.id.tv_countdown)

        // 添加刮卡项点击监听
        guaCardAdapter.setOnItemClickListener { _, _, position ->
            val item = guaCardAdapter.getItem(position)

            // 跳转到刮刮卡详情页面
            val intent = Intent(requireContext(), GuaGuaDetailActivity::class.java).apply {
                // These keys match what GuaGuaDetailActivity.initVar reads. sceneType 0 keeps the
                // detail screen in manual mode, and a rewardPoint of 0 makes it treat the card as
                // having no big prize.
                putExtra("id", item.id)
                putExtra("sceneType", 0)
                putExtra("prize", "${item.rewardPoint}金币")
                putExtra("bigPrizeGoldNum", item.rewardPoint)
                // The list is copied into an ArrayList because putIntegerArrayListExtra accepts
                // only that type.
                putIntegerArrayListExtra("extraRewardInterval", ArrayList(item.extraRewardRandomInterval))
            }
            startActivity(intent)
        }

        mDataBinding.b.setOnClickListener(GuideDismissListener())
        mDataBinding.f.setOnClickListener(ToolClickListener(2,this))

    }



    override fun lazyLoadData() {
        mViewModel.getWinUsers()
    }
    override fun loadData() {
        // Balance and card list load here; the winners banner loads in lazyLoadData.
        mViewModel.getPointInfo()
        mViewModel.getScratchCardList()
    }

    override fun regEvent() = true
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // After login, every request runs again so the screen shows the new account's data.
        lazyLoadData()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after the detail screen closes, so the balance
        // reflects PointInfoHolder again.
        updatePointInfo()

    }

    override fun onDestroy() {
        // Cancels the timer before teardown so no more ticks are posted for this fragment.
        timer.cancel()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateGuaCardsEvent(event: GuaCardsUpdateEvent) {
        // Posted by GuaGuaDetailActivity.submitCard after a reward, so the card list reloads.
        mViewModel.getScratchCardList()
    }
}
