package com.bytedance.awemeopen

import android.content.Context

/**
 * The callbacks of one digg or undigg, and where it reads the user's token and secUid.
 */
class CallbackHolder2(val context: Context) {
    var onItemClick: ((TokenCallback?) -> Unit)? = null
    var onItemLongClick: ((TokenCallback?) -> Unit)? = null
    var onTextChanged: ((String) -> Unit)? = null
    var onError: ((String) -> Unit)? = null
    var onConfirm: ((String) -> Unit)? = null
    var onSelect: ((String) -> Unit)? = null
    var onCancel: ((String) -> Unit)? = null
    lateinit var tokenSource: () -> String?
    lateinit var userHolder: () -> String?
}
