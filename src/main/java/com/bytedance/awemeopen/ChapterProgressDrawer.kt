/*
 * Holds the drawing state for a chapter-style progress bar: its bounds, its segment offsets and a
 * paint coloured with the inverse text colour. On construction it hands itself to the given bar.
 */
package com.bytedance.awemeopen

import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.progress.StoryProgressBar

class ChapterProgressDrawer(val progressBar: StoryProgressBar) {
    val bounds = RectF()
    var segmentOffsets = mutableListOf<Float>()
    val paint = Paint()

    init {
        paint.color = ContextCompat.getColor(progressBar.context, R.color.aos_const_text_inverse)
        progressBar.setMChapterStoryProgressBarDrawer(this)
    }
}
