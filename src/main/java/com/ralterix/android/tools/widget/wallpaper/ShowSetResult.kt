/*
 * Turns a set result code into a message and passes it to backResult.
 */
package com.ralterix.android.tools.widget.wallpaper

/**
 * 显示设置结果
 */
internal fun showSetResult(setSuccess: Int, backResult: (String) -> Unit) {
    // Code 0 means failure and 2 means partial success; other codes give "".
    val message = when (setSuccess) {
        0 -> {
            "壁纸壁纸设置失败！"
        }

        2 -> {
            "壁纸壁纸部分设置成功"
        }

        else -> ""
    }
    backResult(message)
}
