/*
 * Adds no behaviour to StoryHorizontalViewPager and only provides a constructor whose attrs
 * default to null.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui

import android.content.Context
import android.util.AttributeSet

class SlidesPhotosViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StoryHorizontalViewPager(context, attrs)
