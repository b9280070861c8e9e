package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.infra.support.AoCodeResult

/**
 * The callbacks of one collect or uncollect, where it reads the user's token and secUid, and the
 * request that it sends.
 */
class CollectConfig {
    lateinit var userHolder: () -> String?
    lateinit var tokenSource: () -> String?
    var resultCallback: ((AoCodeResult<String>) -> Unit)? = null
    var showListener: ((Context, ShareRequest?) -> Unit)? = null
    lateinit var collectRepo: (String, Int, String, Boolean) -> ApiResult2<CollectResponse>
}
