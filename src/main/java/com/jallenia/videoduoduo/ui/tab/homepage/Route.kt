package com.jallenia.videoduoduo.ui.tab.homepage

import android.content.Intent
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.earn.activity.GoldRecordActivity
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaDetailActivity
import com.jallenia.videoduoduo.util.ThreadUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens the page a route names, from the application context: "point_earn" the gold records,
 * "point_scratch_card" the first scratch card of today's list that is not scratched yet (nothing
 * opens when every card is done or the list cannot be had).
 */
internal fun String.route() {
    val context = ThreadUtil.getAppContext()
    when (this) {
        "point_earn" -> context.startActivity(
            Intent(context, GoldRecordActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )

        "point_scratch_card" -> MainScope().launch {
            val result = runCatching {
                withContext(Dispatchers.IO) { execute { api.getScratchCardList(HashMap()) } }
            }.getOrNull()
            if (result is Result.Success) {
                val card = result.data.scratchCardParams.firstOrNull { it.status == 0 } ?: return@launch
                context.startActivity(
                    Intent(context, GuaGuaDetailActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("id", card.id)
                        putExtra("sceneType", 0)
                        putExtra("prize", "${card.rewardPoint}金币")
                        putExtra("bigPrizeGoldNum", card.rewardPoint)
                        putIntegerArrayListExtra("extraRewardInterval", ArrayList(card.extraRewardRandomInterval))
                    }
                )
            }
        }
    }
}
