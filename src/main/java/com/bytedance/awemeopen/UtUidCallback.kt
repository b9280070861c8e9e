/*
 * Receives the result of an asynchronous UtUid fetch and reports it to AwemeOpenEESdkInitCenter. A
 * true result marks UtUid as ready. A false result or an error is logged and reported as an init
 * error, each with its own InitializeError code.
 */
package com.bytedance.awemeopen

import com.bytedance.android.dy.saas.utuid.CommonCallback
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter
import com.bytedance.awemeopen.awemesdk.ee.initialize.InitializeError
import com.bytedance.awemeopen.infra.base.log.AoLogger

class UtUidCallback : CommonCallback<Any?, Any?> {

    override fun onSuccess(result: Any?) {
        // result must be a non-null Boolean; any other value makes the cast throw before either
        // branch runs.
        if (result as Boolean) {
            AwemeOpenEESdkInitCenter.onUtUidReady()
        } else {
            AoLogger.e("UtUid", "async fail")
            AwemeOpenEESdkInitCenter.reportSdkInitError(
                false,
                InitializeError.UTUID_INITIALIZE_ERROR
            )
        }
    }

    override fun onError(error: Any?) {
        // error must be a Throwable for the cast to succeed. Its error code differs from the
        // false-result case, so the two failures can be told apart.
        AoLogger.e("UtUid", "asyncFetch error", error as Throwable)
        AwemeOpenEESdkInitCenter.reportSdkInitError(
            false,
            InitializeError.UTUID_ASYNC_FETCH_ERROR
        )
    }
}
