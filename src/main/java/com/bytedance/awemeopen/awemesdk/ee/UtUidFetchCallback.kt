/*
 * Handles the result of loading UtUid. A true result marks UtUid ready, and a false one starts an
 * async network fetch with the same config and uid. An error is logged and reported as a
 * local-cache init failure.
 */
package com.bytedance.awemeopen.awemesdk.ee

import com.bytedance.android.dy.saas.utuid.CommonCallback
import com.bytedance.android.dy.saas.utuid.UtUidConfig
import com.bytedance.android.dy.saas.utuid.UtUidStoreImpl
import com.bytedance.awemeopen.UtUidCallback
import com.bytedance.awemeopen.awemesdk.ee.initialize.InitializeError
import com.bytedance.awemeopen.infra.base.log.AoLogger

class UtUidFetchCallback(
    private val config: UtUidConfig,
    private val uid: String
) : CommonCallback<Boolean, Throwable> {
    override fun onError(throwable: Throwable) {
        AoLogger.e("UtUid", "load error", throwable)
        AwemeOpenEESdkInitCenter.reportSdkInitError(false, InitializeError.UTUID_LOCAL_CACHE_ERROR)
    }

    override fun onSuccess(success: Boolean) {
        if (success) {
            AwemeOpenEESdkInitCenter.onUtUidReady()
        } else {
            // The follow-up fetch reports through a new UtUidCallback, not through this one.
            UtUidStoreImpl.asyncFetch(
                AwemeOpenEESdkInitCenter.application,
                config, uid,
                UtUidCallback()
            )
        }
    }
}
