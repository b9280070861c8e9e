/*
 * Runs digg operations for feed items by converting each Aweme into an AwemeRecord with
 * toDiggModel and handing state checks and changes to the shared DiggDomain. digg and cancelDigg
 * first ask the domain for the current state. When the state already matches the request, they
 * skip the domain call and fire onTextChanged. Otherwise they pass a CallbackHolder2 from
 * createConfig, which routes domain events to the caller's LikeActionListener, to Toasts, and to
 * login-service lookups. The working mode and listeners live on the same domain object, so every
 * caller of this service shares them.
 */
package com.bytedance.awemeopen.appserviceimpl.digg

import android.content.Context
import android.widget.Toast
import com.bytedance.awemeopen.AwemeRecord
import com.bytedance.awemeopen.AwemeStatisticsService
import com.bytedance.awemeopen.CallbackHolder2
import com.bytedance.awemeopen.DiggListener2
import com.bytedance.awemeopen.LikeActionListener
import com.bytedance.awemeopen.ServiceRegistry
import com.bytedance.awemeopen.bizmodels.digg.DiggWorkingMode
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.domain.digg.DiggDomain
import com.bytedance.awemeopen.infra.base.log.AoLogger

class DiggService : AwemeStatisticsService {
    /**
     * The working mode and listener list are read from and written to this instance, so assigning
     * a new DiggDomain switches the service to that object's values.
     */
    var domain = DiggDomain()

    override fun setDiggWorkingMode(mode: DiggWorkingMode) {
        AoLogger.i("DiggDomain", "setWorkingMode: $mode")
        domain.workingMode = mode
    }

    override fun cancelDigg(context: Context, aweme: Aweme, callback: LikeActionListener) {
        val diggModel = toDiggModel(aweme)
        // By this point toDiggModel has already thrown NullPointerException if aid is null, before
        // any callback runs.
        val config = createConfig(context, aweme.aid!!, callback)
        if (!domain.isDigged(config.context, diggModel)) {
            // The empty argument is ignored, because the lambda from createConfig only calls
            // onAidChanged with the captured aid.
            config.onTextChanged?.invoke("")
        } else {
            try {
                domain.diggOrUndigg(diggModel, config, false)
            } catch (e: Exception) {
                // Any exception from the domain call is swallowed here and reported as
                // onOperateFailed.
                config.onError?.invoke("")
            }
        }
    }

    fun toDiggModel(aweme: Aweme): AwemeRecord {
        // Null author, status or statistics fall back to a null text, 0 type, 0 version and 0L
        // count, so only a null aid can throw.
        val diggModel = AwemeRecord(aweme.aid!!, aweme.isLike)
        diggModel.text = aweme.author?.secUid
        diggModel.type = aweme.status?.statusCode ?: 0
        diggModel.version = aweme.author?.followStatus ?: 0
        diggModel.diggCount = aweme.statistics?.diggCount ?: 0L
        return diggModel
    }

    override fun onRecycle() {
    }

    override fun digg(context: Context, aweme: Aweme, callback: LikeActionListener) {
        val diggModel = toDiggModel(aweme)
        val config = createConfig(context, aweme.aid!!, callback)
        if (domain.isDigged(config.context, diggModel)) {
            config.onTextChanged?.invoke("")
        } else {
            try {
                domain.diggOrUndigg(diggModel, config, true)
            } catch (e: Exception) {
                config.onError?.invoke("")
            }
        }
    }

    override fun isDigged(context: Context, aweme: Aweme): Boolean {
        return domain.isDigged(context, toDiggModel(aweme))
    }

    override fun removeListener(listener: DiggListener2) {
        domain.listeners.remove(listener)
    }

    override fun getDiggCount(context: Context, aweme: Aweme): Long {
        toDiggModel(aweme).let {
            // Adjust the reported count by the local digg state
            var diff = 0
            // For example, a diggCount of 10 with isSelf false and a digged state returns 11,
            // while isSelf true and not digged returns 9; any other combination returns 10.
            if (!it.isSelf && domain.isDigged(context, it)) diff += 1
            if (it.isSelf && !domain.isDigged(context, it)) diff -= 1
            return it.diggCount + diff
        }
    }

    override fun addListener(listener: DiggListener2) {
        // The contains check keeps a listener from being registered twice.
        if (!domain.listeners.contains(listener)) domain.listeners.add(listener)
    }

    /**
     * None of the lambdas reads login info when the holder is built; each lookup happens only when
     * the lambda is invoked.
     */
    fun createConfig(context: Context, aid: String, callback: LikeActionListener): CallbackHolder2 {
        return CallbackHolder2(context).apply {
            onItemClick = { callback.onNeedLogin(it) }
            onItemLongClick = { callback.onNeedLogin(it) }
            onTextChanged = { callback.onAidChanged(aid) }
            onError = { callback.onOperateFailed() }
            onConfirm = { callback.onNetworkUnavailable() }
            // onSelect and onCancel both show their text argument as a long Toast on the captured
            // context.
            onSelect = { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
            onCancel = { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
            // Returns an empty string when there is no login info, while userHolder yields null in
            // that case.
            tokenSource = { ServiceRegistry.getService(ILoginService::class.java).getLoginInfo(context)?.accessToken ?: "" }
            userHolder = { ServiceRegistry.getService(ILoginService::class.java).getLoginInfo(context)?.secUid }
        }
    }
}
