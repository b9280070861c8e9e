package com.ralterix.android.extrainfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A vertical column of extra-information rows (title, content, optional link) that
 * ExtraInfoLayoutMediator fills from the server's list.
 */
class ExtraInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** One row; link, when present, is the page a click opens. */
    data class ExtraInfo(
        val title: String? = null,
        val content: String? = null,
        val link: String? = null
    )
}
