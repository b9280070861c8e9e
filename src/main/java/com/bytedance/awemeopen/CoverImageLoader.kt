/*
 * Chooses and loads the cover for a feed item: video items get a cover picked from several Video
 * cover fields, and image items get the first image's URLs. Each load uses AoLoadImageOptions with
 * a placeholder color and center crop. applyScaleType only toggles the photo tag's visibility from
 * the same type check.
 */
package com.bytedance.awemeopen

import android.widget.ImageView
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions
import com.bytedance.awemeopen.PopUtils

public object CoverImageLoader {
    /**
     * Shows photoTag only for image items; video and unrecognized items hide it.
     */
    public fun applyScaleType(aweme: Aweme, photoTag: ImageView) {
        if (AwemeCompatChecker.isVideoType(aweme)) {
            PopUtils.setGone(photoTag)
        } else if (AwemeCompatChecker.isImageType(aweme)) {
            PopUtils.makeVisible(photoTag)
        } else {
            PopUtils.setGone(photoTag)
        }
    }

    /**
     * Items that are neither video nor image fall back to the video cover path.
     */
    public fun loadCover(aweme: Aweme, imageView: AoImageView) {
        if (AwemeCompatChecker.isVideoType(aweme)) {
            loadVideoCover(aweme, imageView)
        } else if (AwemeCompatChecker.isImageType(aweme)) {
            loadImagesCover(aweme, imageView)
        } else {
            loadVideoCover(aweme, imageView)
        }
    }

    public fun loadVideoCover(aweme: Aweme, view: AoImageView) {
        val video = aweme.video
        if (video != null) {
            // Cover priority: resetCover when set, then blurCover for meteor items, then
            // optimizedCover when a static cover is wanted, else animatedCover, then dynamicCover;
            // each candidate falls back to cover when PopUtils.hasFirstItemText rejects it.
            if (video.resetCover != null) {
                loadCoverUrl(
                    if (PopUtils.hasFirstItemText(video.resetCover)) video.resetCover else video.cover,
                    false,
                    view
                )
            } else if (aweme.isMeteor()) {
                loadCoverUrl(
                    if (PopUtils.hasFirstItemText(video.blurCover)) video.blurCover else video.cover,
                    false,
                    view
                )
            } else if (video == null || video.isUseStaticCover) {
                loadCoverUrl(
                    if (PopUtils.hasFirstItemText(video.optimizedCover)) video.optimizedCover else video.cover,
                    false,
                    view
                )
            } else {
                var urlModel: UrlModel? =
                    if (PopUtils.hasFirstItemText(video.animatedCover)) video.animatedCover else null
                if (urlModel == null && PopUtils.hasFirstItemText(video.dynamicCover)) {
                    urlModel = video.dynamicCover
                }
                if (urlModel != null) {
                    // Only animated or dynamic covers load with autoPlay true.
                    loadCoverUrl(urlModel, true, view)
                    return
                }
                loadCoverUrl(
                    if (PopUtils.hasFirstItemText(video.optimizedCover)) video.optimizedCover else video.cover,
                    false,
                    view
                )
            }
        } else {
            // Without a video, an empty URL list is loaded with the same placeholder and crop
            // options.
            loadCoverUrl(null, false, view)
        }
    }

    public fun loadImagesCover(aweme: Aweme, view: AoImageView) {
        // Uses the first image's urlList; null or empty images, or a null urlList, yield an empty
        // list.
        val imageUrl =
            if (aweme.images == null || 0 >= aweme.images!!.size) mutableListOf<String>() else
                aweme.images?.get(0)?.urlList
        val options = AoLoadImageOptions(imageUrl ?: mutableListOf())
        options.placeHolder(R.color.aos_bg_placeholder_default)
        options.centerCrop()
        view.loadImage(options)
    }

    public fun loadCoverUrl(urlModel: UrlModel?, autoPlay: Boolean, view: AoImageView) {
        val urls = urlModel?.getUrlList() ?: mutableListOf()
        val options = AoLoadImageOptions(urls)
        options.placeHolder(R.color.aos_bg_placeholder_default)
        options.centerCrop()
        options.autoPlayAnimations(autoPlay)
        view.loadImage(options)
    }
}
