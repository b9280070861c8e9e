/*
 * Sends one follow or unfollow request for a secUid with a given token and maps the response onto
 * FollowConfig callbacks. The call to FollowApi2.followUser runs inside AoPool.executeIO, and its
 * result is handled inside AoPool.runOnUIThread. Only statuses matching the isFollow direction
 * call successThen, which is how FollowDomain updates its cache, before onSuccess.
 */
package com.bytedance.awemeopen.domain.follow

import android.content.Context
import com.bytedance.awemeopen.FollowApi2
import com.bytedance.awemeopen.FollowConfig
import com.bytedance.awemeopen.infra.base.task.AoPool

/**
 * 关注/取关恢复
 */
class FollowRecover(
    val context: Context,
    val secUid: String,
    val actionType: Int,
    val isFollow: Boolean,
    val config: FollowConfig,
    val successThen: (String, Int) -> Unit
) {

    fun processToken(token: String) {
        // serverRecord is read once here, before the background block runs, and each of its three
        // fields may be passed as null.
        val serverRecord = config.serverRecord
        AoPool.executeIO {
            val apiResult = FollowApi2.followUser(
                context,
                secUid, token,
                actionType,
                serverRecord?.fromPre, serverRecord?.fromLabel, serverRecord?.fromAction
            )
            AoPool.runOnUIThread {
                apiResult.onResultWithLogin({
                    // Follow accepts statuses 1, 2 and 4, while unfollow accepts only 0; any other
                    // status calls onFail with an empty message and code -1 and leaves the cache
                    // unchanged.
                    when (isFollow) {
                        true -> {
                            when (val status = it.status) {
                                1, 2 -> {
                                    successThen.invoke(secUid, status)
                                    config.onSuccess?.invoke("")
                                }
                                4 -> {
                                    successThen.invoke(secUid, status)
                                    config.onSuccess?.invoke("")
                                }
                                else -> {
                                    config.onFail?.invoke("", -1)
                                }
                            }
                        }
                        false -> {
                            when (val status = it.status) {
                                0 -> {
                                    successThen.invoke(secUid, status)
                                    config.onSuccess?.invoke("")
                                }
                                else -> {
                                    config.onFail?.invoke("", -1)
                                }
                            }
                        }
                    }
                }, { throwable, code ->
                    config.onFail?.invoke(throwable?.message ?: "", code)
                }) {
                    // This trailing block is the login case; it calls onNeedLogin with null and
                    // neither successThen nor onFail.
                    config.onNeedLogin?.invoke(null)
                }
            }
        }
    }

}
