/*
 * Wraps two parameterless point-info requests behind one shared instance. Each method suspends
 * until its request finishes. It passes the response data to the callback only when the code is
 * 200. Otherwise it shows a short toast with the server message, or a fixed text when the request
 * throws.
 */
package com.ralterix.android.tools.redenvelope

import com.didichuxing.doraemonkit.util.ToastUtils
import com.ralterix.android.tools.network.apiLib
import com.ralterix.android.tools.network.model.CarveUpPointInfo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class CarePrizeManager {

    companion object {
        /**
         * Created on first access under a lock, so concurrent callers get the same instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CarePrizeManager() }
    }

    suspend fun getCarveUpPointInfo(next: (CarveUpPointInfo) -> Unit) {
        // coroutineScope suspends the caller until the launched child completes. runCatching
        // catches any Throwable from the request, cancellation included, and routes it to the
        // failure toast.
        coroutineScope {
            launch {
                val result = runCatching {
                    val hashMap = HashMap<String, String>()
                    apiLib.getCarveUpPointInfo(hashMap)
                }
                result.onSuccess {
                    if (it.code == 200) {
                        next.invoke(it.data)
                    } else {
                        ToastUtils.showShort(it.msg)
                    }
                }
                result.onFailure {
                    ToastUtils.showShort("网络请求失败，请重试")
                }
            }
        }
    }

    /**
     * Follows the same flow as getCarveUpPointInfo against the video endpoint, and hands the
     * callback the same data type.
     */
    suspend fun getCarveUpPointSeeVideo(next: (CarveUpPointInfo) -> Unit) {
        coroutineScope {
            launch {
                val result = runCatching {
                    val hashMap = HashMap<String, String>()
                    apiLib.getCarveUpPointSeeVideo(hashMap)
                }
                result.onSuccess {
                    if (it.code == 200) {
                        next.invoke(it.data)
                    } else {
                        ToastUtils.showShort(it.msg)
                    }
                }
                result.onFailure {
                    ToastUtils.showShort("网络请求失败，请重试")
                }
            }
        }
    }

}
