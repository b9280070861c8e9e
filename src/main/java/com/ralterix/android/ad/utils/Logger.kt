/*
 * Routes SDK log calls through the Timber forest. Each call first sets a thread-local tag on every
 * planted tree, then logs at debug or error level.
 */
package com.ralterix.android.ad.utils

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
object Logger {
    val treeInstance = AdLogTree()

    fun info(tag: String, message: String, vararg args: Any) {
        Timber.forest.setTag(tag)
        Timber.forest.debug(message, args)
    }

    fun error(tag: String, message: String, vararg args: Any) {
        Timber.forest.setTag(tag)
        Timber.forest.error(message, args)
    }

    class AdLogTree : Timber.DebugTree() {
        // Empty tags and the SDK's own tags are not logged.
        override fun isLoggable(tag: String?): Boolean {
            return !tag.isNullOrEmpty()
                    && tag != "CJAdSdk"
                    && tag != "CJAdSdk.MMKV"
        }
        /**
         * Returns the message unformatted, so args never appear in the output and a literal % in
         * the message cannot cause a format error.
         */
        override fun formatMessage(message: String, args: Array<out Any?>): String {
            return message
        }
    }
}
