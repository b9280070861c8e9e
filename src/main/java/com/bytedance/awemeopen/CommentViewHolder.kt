/*
 * Binds one comment (FeedItem) into a RecyclerView row: avatar and nickname, a label tag, content
 * text with inline emoji images and highlighted text extras, an optional image or sticker, and a
 * relative time. Call bind before anything else, because bindText and the click listeners read the
 * stored comment. The image and sticker views are inflated from ViewStubs the first time they are
 * needed and reused on later binds. An image takes precedence over a sticker, and the shared
 * container is shown only while one of them is visible. A failed load shows a retry icon and sets
 * a flag that the view's click listener checks before reloading; subclasses supply the content
 * text.
 */
package com.bytedance.awemeopen

import android.animation.AnimatorSet
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.awemeopen.apps.framework.feed.desc.MentionTextView
import com.bytedance.awemeopen.bizmodels.feed.video.TextExtraStruct
import com.bytedance.awemeopen.emojires.EmojiValueRes
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions
import com.bytedance.awemeopen.infra.base.log.AoLogger

import com.bytedance.awemeopen.AoViewUtils

import java.util.ArrayList

/**
 * 评论列表的 ViewHolder
 * @property itemView View
 * @property avatar AoImageView 用户头像
 * @property title TextView 用户昵称
 * @property style TextView 用户身份
 * @property contentView MentionTextView 评论
 * @property time TextView 时间
 * @property imageView AoImageView 图片评论、表情评论
 * @property gifEmojiView AoImageView 网图表情
 */
abstract class CommentViewHolder(
    itemView: View,
    private val callback: CommentActionCallback
) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * A long press anywhere on the row shows a short hint toast and returns true so the press is
     * consumed. The object holds no state, so one instance serves every holder.
     */
    object ReportTipLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            AoToast.makeText(v.context, R.string.aos_comment_report_to_douyin_tip, Toast.LENGTH_SHORT)
                .show()
            return true
        }
    }

    private val avatar: AoImageView = itemView.findViewById(R.id.avatar)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val style: TextView = itemView.findViewById(R.id.style)
    val contentView: MentionTextView = itemView.findViewById(R.id.content)
    private val time: TextView = itemView.findViewById(R.id.time)
    private val viewStubs: View = itemView.findViewById(R.id.view_stubs)
    private val gifEmojiViewStub: ViewStub = itemView.findViewById(R.id.gif_emoji_view_stub)
    /**
     * Base size in pixels, 100dp converted with the system display metrics rather than the view's
     * context. Image and sticker widths are computed as if the media were this tall, keeping its
     * aspect ratio.
     */
    private val gifMaxWidth: Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            100f,
            Resources.getSystem().displayMetrics
        ).toInt()
    /**
     * Upper limit, 180dp in pixels, applied to every computed image or sticker width.
     */
    private val imageMaxWidth: Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            180f,
            Resources.getSystem().displayMetrics
        ).toInt()
    private val imageViewStub: ViewStub = itemView.findViewById(R.id.image_view_stub)

    init {
        itemView.setOnLongClickListener(ReportTipLongClickListener)
    }

    /**
     * Stays null until the first comment with an image; after that the same inflated view is shown
     * or hidden on each bind.
     */
    var imageView: AoImageView? = null
    /**
     * Set by a failed image load and cleared by a success or a new bind; the image click listener
     * reloads only while it is true.
     */
    private var imageRetryEnabled: Boolean = false
    var gifEmojiView: AoImageView? = null

    // 网图表情加载失败后允许点击重试
    private var gifRetryEnabled: Boolean = false
    /**
     * The item from the latest bind. Click listeners read it when tapped, so a retry always
     * targets the comment currently shown.
     */
    var comment: FeedItem? = null

    // 图片评论、表情评论的加载结果回调
    private var imageLoadCallback: ImageLoadCallback? = null
    private var gifLoadCallback: ImageLoadCallback? = null
    var animatorSet: AnimatorSet? = null
    /**
     * Order matters: the comment is stored first because the later steps read it, retry flags are
     * reset before new loads start, and bindImage runs before the sticker check so that a visible
     * image suppresses the sticker.
     */
    fun bind(comment: FeedItem) {
        this.comment = comment
        bindAvatar(comment.user)
        bindTag(comment)
        bindText()
        imageRetryEnabled = false
        gifRetryEnabled = false
        bindImage()
        // A sticker is bound only when there is no visible image; otherwise any existing sticker
        // view is hidden.
        if (imageView == null || !AoViewUtils.isVisible(imageView!!)) {
            bindGifEmoji()
        } else {
            gifEmojiView?.visibility = View.GONE
        }
        // The stub container is visible exactly when the image or the sticker view is visible, so
        // an empty container takes no space.
        if ((imageView != null && AoViewUtils.isVisible(imageView!!)) || (gifEmojiView != null && AoViewUtils.isVisible(
                gifEmojiView!!
            ))
        ) {
            AoViewUtils.makeVisible(viewStubs)
        } else {
            AoViewUtils.setGone(viewStubs)
        }
        time.visibility = View.VISIBLE
        // Multiplies createTime by 1000, treating it as seconds and passing milliseconds to the
        // formatter.
        time.text = DateFormatter.formatRelativeTime(
            itemView.context,
            comment.createTime * 1000L
        )
    }

    /**
     * Sets the raw text, then rebuilds it as a SpannableString in which each EMOJI_PATTERN match
     * that resolves to a drawable becomes an EmojiSpan; matches that do not resolve stay as plain
     * text. Empty content hides the view. Text-extra highlighting runs in both cases and
     * dereferences comment with !!, so bind must have stored a comment first.
     */
    fun bindText() {
        val content = getContentText()
        if (!TextUtils.isEmpty(content)) {
            contentView.text = content
            contentView.visibility = View.VISIBLE
            // 将表情文本替换为表情图片
            val text = contentView.text
            val spannable = SpannableString(text)
            // Strips any EmojiSpan already present so each match ends up with exactly one span.
            for (span in spannable.getSpans(0, text.length, EmojiSpan::class.java)) {
                spannable.removeSpan(span)
            }
            // Creates the shared EmojiResHelper instance once; the lock on its class stops
            // concurrent binds from creating two.
            if (EmojiResHelper.instance == null) {
                synchronized(EmojiResHelper::class.java) {
                    if (EmojiResHelper.instance == null) {
                        EmojiResHelper.instance = EmojiResHelper()
                    }
                }
            }
            val matcher = EmojiTextHelper.EMOJI_PATTERN.matcher(text)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val emojiText = matcher.group()
                val resources = contentView.resources
                val drawable = if (!TextUtils.isEmpty(emojiText)) {
                    // Looks up getEmoji(String, Resources) on EmojiValueRes by reflection and
                    // invokes it with a null receiver. Any exception is logged and gives a null
                    // drawable, leaving that match as text.
                    try {
                        EmojiValueRes.javaClass
                            .getMethod("getEmoji", String::class.java, Resources::class.java)
                            .invoke(null, emojiText, resources) as Drawable?
                    } catch (e: Exception) {
                        AoLogger.w("EmojiResHelper", e, "Reflection failed to obtain Emoji")
                        null
                    }
                } else {
                    null
                }
                if (drawable != null) {
                    val lineHeight = contentView.lineHeight
                    // Square bounds one line height tall, so the emoji matches the text size.
                    drawable.setBounds(0, 0, lineHeight, lineHeight)
                    val span = EmojiSpan(drawable)
                    // Zero-length matches are skipped, because a span needs a non-empty range.
                    if (start < end) {
                        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            contentView.text = spannable
        } else {
            contentView.visibility = View.GONE
        }

        //话题高亮
        if (!AoViewUtils.isNullOrEmptyCollection(comment!!.textExtra)) {
            contentView.setSpanColor(contentView.resources.getColor(R.color.aos_color_eba825_90))
            val uiState = comment!!.uiState
            val show = uiState?.showViewMore ?: false
            val viewContent = uiState?.viewContent
            var maxLen = 0
            //需要裁剪后的评论，做一次数据重组
            val textExtra = if (comment!!.textExtra != null) {
                val rst = ArrayList<TextExtraStruct>(comment!!.textExtra!!.size)
                // When the view-more state is on, the shown text is truncated, so highlight ranges
                // are clipped. Example: viewContent of length 30 gives maxLen 23. A range 10..15
                // is kept, 20..28 becomes 20..23, and 25..27 is dropped. A null viewContent leaves
                // maxLen at 0, which drops every range.
                if (show) {
                    if (viewContent != null) {
                        // 裁剪位置：去掉末尾 7 个字符
                        maxLen = viewContent.length - 7
                    }
                    for (item in comment!!.textExtra!!) {
                        if (item.start < maxLen) {
                            // Works on clones so that clipping never changes the comment's own
                            // textExtra list.
                            val clone = item.clone()
                            if (clone.end >= maxLen) {
                                clone.end = maxLen
                            }
                            rst.add(clone)
                        }
                    }
                } else {
                    for (item in comment!!.textExtra!!) {
                        rst.add(item.clone())
                    }
                }
                rst
            } else {
                ArrayList<TextExtraStruct>()

            }
            contentView.setTextExtraList(textExtra, null)
        }
    }

    /**
     * Hides the tag when labelText is empty. Otherwise a non-empty relationLabel from the user
     * replaces labelText as the shown text. labelType 1 gets the author background; any other
     * value gets the follow background.
     */
    fun bindTag(comment: FeedItem) {
        if (TextUtils.isEmpty(comment.labelText)) {
            style.visibility = View.GONE
        } else {
            style.visibility = View.VISIBLE
            if (TextUtils.isEmpty(comment.user?.relationLabel)) {
                style.text = comment.labelText
            } else {
                style.text = comment.user?.relationLabel ?: ""
            }
            if (comment.labelType == 1) {
                style.setBackgroundResource(R.drawable.comment_tag_style_author)
            } else {
                style.setBackgroundResource(R.drawable.aos_comment_tag_style_follow_new)
            }
        }
    }

    /**
     * Creates the load callback once and caches it in imageLoadCallback, so retries reuse it. A
     * success clears the retry flag. A failure shows the retry icon on a tertiary background and
     * enables tap-to-retry. An empty or missing URL list is reported as a failure with a null
     * exception, so it also shows the retry icon.
     */
    private fun loadImage(url: UrlModel) {
        val callback = imageLoadCallback ?: object : ImageLoadCallback {
            override fun onSuccess() {
                imageRetryEnabled = false
            }

            override fun onFail(e: Exception?) {
                imageView?.setBackgroundResource(R.color.aos_bg_tertiary)
                imageView?.setImageResource(R.drawable.aos_aweme_comment_img_comment_gif_emoji_retry)
                imageRetryEnabled = true
            }
        }
        imageLoadCallback = callback
        val urlList = url.urlList
        if (urlList != null && urlList.isNotEmpty()) {
            val options = AoLoadImageOptions(urlList)
                .autoPlayAnimations(true)
                .bitmapLoadCallback(callback)
            imageView?.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView?.loadImage(options)
        } else {
            callback.onFail(null)
        }
    }

    /**
     * Unlike loadImage, a missing or empty URL list does nothing here, leaving no retry icon.
     * gifEmojiView must already be inflated because it is dereferenced with !!.
     */
    private fun loadGifEmoji(stickerInfo: CommentImageInfo?) {
        val urlList = stickerInfo?.image?.urlList
        if (urlList != null && urlList.isNotEmpty()) {
            if (gifLoadCallback == null) gifLoadCallback = object :
                ImageLoadCallback {
                override fun onSuccess() {
                    gifRetryEnabled = false
                }

                override fun onFail(e: Exception?) {
                    gifEmojiView!!.setBackgroundResource(R.color.aos_bg_tertiary)
                    gifEmojiView!!.setImageResource(R.drawable.aos_aweme_comment_img_comment_gif_emoji_retry)
                    gifRetryEnabled = true
                }
            }
            val builder = AoLoadImageOptions(urlList)
                .autoPlayAnimations(true)
                .bitmapLoadCallback(gifLoadCallback)
            gifEmojiView!!.loadImage(builder)
        }
    }

    abstract fun getContentText(): String?

    protected fun bindAvatar(user: Author?) {
        invalidateAvatar(user?.avatarThumb)
        // A null user leaves the nickname empty; invalidateAvatar falls back to the default
        // avatar.
        title.text = if (user != null) user.nickname else ""
    }

    /**
     * Takes the first image's originUrl and falls back to its cropUrl. With neither, any existing
     * image view is hidden and nothing loads.
     */
    private fun bindImage() {
        val imageInfo = comment?.imageList?.firstOrNull()?.originUrl
            ?: comment?.imageList?.firstOrNull()?.cropUrl
        imageInfo?.let {
            if (imageView == null) {
                // Inflated only once. The click listener resolves the URL again at tap time, so a
                // retry loads the currently bound comment's image.
                imageView = imageViewStub.inflate() as AoImageView
                imageView?.setOnClickListener { _ ->
                    if (imageRetryEnabled) {
                        (comment?.imageList?.firstOrNull()?.originUrl
                            ?: comment?.imageList?.firstOrNull()?.cropUrl)?.let { url -> loadImage(url) }
                    }
                }
            }
            imageView?.let { mImageView ->
                mImageView.visibility = View.VISIBLE
                var targetWidth: Int
                val imageWidth = it.width
                val imageHeight = it.height
                // Width scales with the aspect ratio using integer division. Example: with a 300px
                // base and a 540px limit, a 400x200 image gives 600, which is capped to 540. A
                // 100x200 image gives 150. A missing dimension falls back to the base width.
                targetWidth = if (imageWidth > 0 && imageHeight > 0) {
                    (gifMaxWidth * imageWidth) / imageHeight
                } else {
                    gifMaxWidth
                }
                if (targetWidth > imageMaxWidth) {
                    targetWidth = imageMaxWidth
                }

                val layoutParams = mImageView.layoutParams
                layoutParams.width = targetWidth
                mImageView.layoutParams = layoutParams
                loadImage(it)
            }
        } ?: imageView?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * 绑定网图表情
     */
    private fun bindGifEmoji() {
        val shouldShowGif =
            comment != null && comment?.sticker != null && comment?.sticker?.image?.urlList
                ?.isNotEmpty() == true
        if (shouldShowGif) {
            if (gifEmojiView == null) {
                gifEmojiView = gifEmojiViewStub.inflate() as AoImageView
                // The background colour is set only at inflation, and the click listener is
                // attached only then too.
                gifEmojiView!!.setBackgroundColor(AoContext.getApplication().resources.getColor(R.color.aos_const_text_inverse))
                gifEmojiView!!.setOnClickListener {
                    if (gifRetryEnabled) {
                        loadGifEmoji(comment?.sticker)
                    }
                }
            }
            gifEmojiView!!.visibility = View.VISIBLE
            comment?.sticker?.let { commentImageInfo ->
                val imageInfo = commentImageInfo.image
                val layoutParams = gifEmojiView!!.layoutParams
                var targetWidth = commentImageInfo.width
                var targetHeight = commentImageInfo.height
                // The sticker's own width and height are used first. If either is 0, both are
                // taken from its image, and the same aspect scaling and cap as bindImage then
                // apply.
                if (imageInfo != null && (targetWidth == 0 || targetHeight == 0)) {
                    targetWidth = imageInfo.width
                    targetHeight = imageInfo.height
                }
                targetWidth = if (targetWidth > 0 && targetHeight > 0) {
                    (gifMaxWidth * targetWidth) / targetHeight
                } else {
                    gifMaxWidth
                }
                if (targetWidth > imageMaxWidth) {
                    targetWidth = imageMaxWidth

                }
                layoutParams.width = targetWidth
                gifEmojiView!!.layoutParams = layoutParams
                loadGifEmoji(commentImageInfo)
            }
        } else {
            gifEmojiView?.visibility = View.GONE
        }
    }

    /**
     * 装载用户头像
     */
    private fun invalidateAvatar(avatarThumb: UrlModel?) {
        // With no usable URL the default avatar resource is loaded directly. The same drawable is
        // the placeholder in both cases, and the options are bound to the avatar view,
        // center-cropped and rounded before loading.
        val options = if (avatarThumb == null || avatarThumb.urlList == null || avatarThumb.urlList!!
                .isEmpty()
        ) {
            AoLoadImageOptions(R.drawable.aos_ic_img_signin_defaultavatar)
        } else {
            AoLoadImageOptions(avatarThumb.urlList!!)
        }
        options.placeHolder(R.drawable.aos_ic_img_signin_defaultavatar)
            .into(avatar)
            .centerCrop()
            .round(true)
        this.avatar.loadImage(options)
    }
}
