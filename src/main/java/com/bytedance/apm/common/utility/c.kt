package com.bytedance.apm.common.utility

import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.WithdrawItemsHolder
import user.session.LoginHelper

/**
 * Withdraw helper: f() is the gold the signed-in user needs for the next withdrawal, the value
 * that the withdraw screen stores per user under "next_withdraw_point:<userId>", or the point of
 * the first withdraw item while nothing is stored.
 */
class c {
    companion object {
        @JvmStatic
        fun f(): Int {
            val point = MMKVUtil.get("next_withdraw_point:" + LoginHelper.userId, 0) as Int
            return if (point != 0) point else WithdrawItemsHolder.loadWithdrawItems()[0].point
        }
    }
}
