package com.ralterix.android.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** A five-star rating that shows a value and takes no touches. */
class BaseRatingBar(context: Context, attrs: AttributeSet?) : RatingBar(context, attrs) {
    init {
        numStars = 5
        setIsIndicator(true)
    }
}
