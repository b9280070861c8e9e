/*
 * RelativeLayout that acts as the middle video card, finding its title, cover, duration, close
 * button and bottom-info children by id and applying config objects to them. setBottomInfo styles
 * the author, comment count and publish time labels and sets their spacing, while setImageCoverUrl
 * turns a cover config into image options and loads them into the cover view. Every getter calls
 * findViewById on each use with a non-null return type, so the child views must already be in the
 * layout before any of these methods run.
 */
package com.bytedance.awemeopen.export.api.card.middle

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.VideoCardView
import com.bytedance.awemeopen.export.api.card.middle.config.AosMiddleVideoCardBottomInfoConfig
import com.bytedance.awemeopen.export.api.card.middle.config.AosMiddleVideoCardCoverConfig
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions

internal class AosMiddleVideoCardView(context: Context) : RelativeLayout(context), VideoCardView {
  private val videoTitleId: Int = R.id.aos_card_middle_video_title
  private val videoCoverId: Int = R.id.aos_card_middle_video_cover
  private val videoDurationId: Int = R.id.aos_card_middle_video_duration
  private val authorNameId: Int = R.id.aos_card_middle_video_author_name
  private val commentCountId: Int = R.id.aos_card_middle_video_comment_count
  private val publishTimeId: Int = R.id.aos_card_middle_video_publish_time

  /**
   * Used by setBottomInfo for all three labels: it forces one line, an end ellipsis, no font
   * padding and no extra spacing, and sets GONE for null or empty text so that a missing item
   * takes no room in the row.
   */
  fun TextView.styleTextView(text: String?, textSize: Int, textColor: Int) {
    this.text = text
    this.textSize = textSize.toFloat()
    this.setTextColor(textColor)
    this.maxLines = 1
    this.ellipsize = TextUtils.TruncateAt.END
    this.includeFontPadding = false
    this.setLineSpacing(0f, 1f)
    this.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
  }

  override fun getCardView(): View {
    return this
  }

  override fun getVideoTitleView(): TextView {
    return findViewById(videoTitleId)
  }

  override fun getVideoCoverView(): ImageView {
    return findViewById(videoCoverId)
  }

  fun getVideoDurationView(): TextView {
    return findViewById(videoDurationId)
  }

  fun getXView(): ImageView {
    return findViewById(R.id.aos_card_middle_video_close_btn)
  }

  fun setBottomInfo(bottomInfoConfig: AosMiddleVideoCardBottomInfoConfig) {
    val authorNameView = findViewById<TextView>(authorNameId)
    val commentCountView = findViewById<TextView>(commentCountId)
    val publishTimeView = findViewById<TextView>(publishTimeId)

    authorNameView.styleTextView(bottomInfoConfig.authorNameStr,
        bottomInfoConfig.textSize, bottomInfoConfig.textColor)
    (authorNameView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
        bottomInfoConfig.itemSpanMargin

    commentCountView.styleTextView(bottomInfoConfig.commentCountStr,
        bottomInfoConfig.textSize, bottomInfoConfig.textColor)
    (commentCountView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
        bottomInfoConfig.itemSpanMargin

    publishTimeView.styleTextView(bottomInfoConfig.publishTimeStr,
        bottomInfoConfig.textSize, bottomInfoConfig.textColor)

    // Sets the gap below the whole bottom-info row from marginBottom; the cast needs the
    // container's params to be MarginLayoutParams.
    val bottomInfoContainer = findViewById<LinearLayout>(R.id.aos_card_middle_video_bottom_info)
    (bottomInfoContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
        bottomInfoConfig.marginBottom
  }

  fun setImageCoverUrl(coverConfig: AosMiddleVideoCardCoverConfig) {
    // The cast requires the cover child to be an AoImageView; any other ImageView throws
    // ClassCastException.
    loadCoverImage(this.getVideoCoverView() as AoImageView, coverConfig)
  }

  fun loadCoverImage(aoImageView: AoImageView,
      coverConfig: AosMiddleVideoCardCoverConfig) {
    // Fixes a null urlList on the config object itself, so the caller's config is changed and
    // AoLoadImageOptions never receives null.
    if (coverConfig.urlList == null) {
      coverConfig.urlList = emptyList()
    }

    val options = AoLoadImageOptions(coverConfig.urlList)
    options.placeHolder(coverConfig.placeholderDrawable)
    options.scaleType(coverConfig.scaleType)
    // Resizing uses targetWidth and targetHeight rather than width and height; both start at -1 in
    // the base cover config.
    options.resize(coverConfig.targetWidth, coverConfig.targetHeight)
    options.borderWidth(coverConfig.borderWidth)
    options.borderColor(coverConfig.borderColor)
    options.roundCorner(coverConfig.roundedCornerRadius)
    aoImageView.loadImage(options)
  }

}
