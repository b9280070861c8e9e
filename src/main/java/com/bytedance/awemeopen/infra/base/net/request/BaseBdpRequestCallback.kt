/*
 * Base asynchronous callback that gives onStart and onCancel empty bodies, so subclasses override
 * only the AoRequestCallback methods they need.
 */
package com.bytedance.awemeopen.infra.base.net.request

import androidx.annotation.Keep

import com.bytedance.awemeopen.infra.base.net.AoNetRequest

/**
 * 底座网络库异步回调
 */
@Keep
abstract class BaseBdpRequestCallback : AoRequestCallback {
    override fun onStart(id: Int) {

    }

    override fun onCancel(id: Int, request: AoNetRequest) {

    }
}
