package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container that reward dialogs put their feed ad in (R.id.fl_ad_content). The ad view is
 * added to it as a child.
 */
class RunHalfViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
