package com.jallenia.videoduoduo.ad.base

import androidx.databinding.ViewDataBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel

/**
 * Ad screen base for the business screens: a reward video whose verified reward runs
 * onRewardVerify, and whose end, rewarded or not, runs next.
 */
abstract class BusinessBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AdBaseActivity<VM, DB>() {

    fun adStartRewardVideo(next: () -> Unit = {}, onRewardVerify: () -> Unit = {}) {
        startRewardVideoAD(
            onReward = {
                onRewardVerify()
                next()
            },
            onInvalid = { next() }
        )
    }
}
