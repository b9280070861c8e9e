/*
 * Shows the user's medals in three three-column grids (today's challenges, cumulative days and
 * new-user medals), filled from the view model's medalList after loadData asks for it. Claiming a
 * medal goes through receiveMedalAction to ReceiveMedalInvoker and a chain of callback objects in
 * this package. That chain marks the medal claimed, shows a gold dialog and can offer a reward
 * video to double the gold. The adapters are created in initView, so the observer and onDestroy
 * rely on it having run, and isDoubleSigned reaches the new-user grid only if initVar runs before
 * initView.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivityMedalBinding
import com.jallenia.videoduoduo.ui.earn.activity.ViewActionClickListener
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.MedalAdapter
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.MedalViewModel
import com.jallenia.videoduoduo.util.DateUtils.DateFormatHolder
import com.gyf.immersionbar.ImmersionBar

class MedalActivity : AdBaseActivity<MedalViewModel, ActivityMedalBinding>() {
    /**
     * Assigned only in initView; reading any of the three adapters before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var todayChallengeAdapter: MedalAdapter
    internal lateinit var accumulateAdapter: MedalAdapter
    internal lateinit var newUserAdapter: MedalAdapter

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Stays false unless the launching intent carries an isDoubleSigned extra.
     */
    internal var isDoubleSigned = false
    /**
     * Set on the first onResume, so the interstitial starts once per activity instance and not on
     * later resumes.
     */
    private var adShown = false

    override fun getLayoutId(): Int {
        return R.layout.activity_medal
    }

    override fun initDataObserver() {
        viewModel.medalList.observe(this) {
            // Each emission replaces the contents of all three grids at once.
            todayChallengeAdapter.setList(it.today)
            accumulateAdapter.setList(it.days)
            newUserAdapter.setList(it.newCustomer)
        }
    }

    override fun initVar() {
        isDoubleSigned = intent.getBooleanExtra("isDoubleSigned", isDoubleSigned)
    }

    override fun initView() {
        initStatusBar()
        findViewById<TextView>(R.id.tv_title).text = "勋章殿堂"
        todayChallengeAdapter = MedalAdapter(arrayListOf(), 1, false)
        dataBinding.recyclerView3.layoutManager = GridLayoutManager(this, 3)
        dataBinding.recyclerView3.adapter = todayChallengeAdapter
        accumulateAdapter = MedalAdapter(arrayListOf(), 2, false)
        dataBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        dataBinding.recyclerView.adapter = accumulateAdapter
        // Only the new-user grid is built with isDoubleSigned; the second argument follows the
        // same 1, 2, 3 numbering as medalType.
        newUserAdapter = MedalAdapter(arrayListOf(), 3, isDoubleSigned)
        dataBinding.recyclerView2.layoutManager = GridLayoutManager(this, 3)
        dataBinding.recyclerView2.adapter = newUserAdapter

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ViewActionClickListener(3, this))

        todayChallengeAdapter.setOnItemChildClickListener(MedalTodayRewardListener(this))

        accumulateAdapter.setOnItemChildClickListener(MedalAccumulateRewardListener(this))

        newUserAdapter.setOnItemChildClickListener(MedalNewUserRewardListener(this))
    }

    /**
     * Claims the medal at position of the given grid; medalType is 1 today, 2 cumulative, 3 new user.
     */
    internal fun receiveMedalAction(adapter: MedalAdapter, position: Int, medalType: Int) {
        ReceiveMedalInvoker(adapter, position, this, medalType).invoke()
    }

    override fun loadData() {
        viewModel.getMedalList()
    }

    override fun onDestroy() {
        super.onDestroy()
        todayChallengeAdapter.stopBottomAnimations()
        accumulateAdapter.stopBottomAnimations()
        newUserAdapter.stopBottomAnimations()
    }

    private fun initStatusBar() {
        ImmersionBar.with(this)
            .titleBar(R.id.title_bar)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
    }

    override fun onResume() {
        super.onResume()
        if (!adShown) {
            adShown = true
            adStartInterstitial()
            DateFormatHolder.TODAY
        }

    }
}
