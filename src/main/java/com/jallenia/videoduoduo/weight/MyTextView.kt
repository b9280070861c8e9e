package com.jallenia.videoduoduo.weight

import android.content.Context
import android.util.AttributeSet

/**
 * The app's name for the tools library's scrolling one-line text view, whose behaviour it takes
 * whole.
 */
class MyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.ralterix.android.tools.weather.MyTextView(context, attrs)
