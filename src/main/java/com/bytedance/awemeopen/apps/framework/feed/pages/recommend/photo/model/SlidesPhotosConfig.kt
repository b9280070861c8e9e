/*
 * Groups the settings for a photo slideshow: size, autoplay, drag, timing, progress bar, scale
 * type and skin mode. Callers can change fields one by one, or use reset and singlePhotoConfig.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model

import androidx.annotation.Keep

@Keep
class SlidesPhotosConfig {
    var height = 0
    var width = 0
    var autoPlayEnabled = true
    var dragEnabled = true

    /**
     * 是否支持上下（外层）滚动。
     */
    var outDragEnabled = true
    var photoPlayDuration: Long = 1800
    var scrollAnimationDuration: Long = 700

    /**
     * 是否显示进度条。
     */
    var showProgressBar = true
    var scaleType: ScaleType = ScaleType.AUTO_MODE

    var initPlayPosition = 0

    var enableProgressBarSwitch = true

    // 进度条更新频率
    var progressInterval = 300L

    //是否左右滑动停止自动播放
    var stopByDrag = true

    /**
     * 皮肤模式。
     */
    var adapterSkinMode = false

    /**
     * Sets each field back to the value of its initializer, so a reused instance acts like a new
     * one.
     */
    fun reset() {
        this.height = 0;
        this.width = 0;
        this.autoPlayEnabled = true;
        this.dragEnabled = true;
        this.outDragEnabled = true;
        this.photoPlayDuration = 1800;
        this.scrollAnimationDuration = 700;
        this.showProgressBar = true;
        this.scaleType = ScaleType.AUTO_MODE;
        this.initPlayPosition = 0
        this.enableProgressBarSwitch = true
        this.progressInterval = 300
        this.stopByDrag = true
        this.adapterSkinMode = false;
    }

    /**
     * 单图配置快捷方式
     */
    fun singlePhotoConfig() {
        // Turns off autoplay, drag and the progress bar but keeps outer scrolling on. Size,
        // durations and the other fields keep their current values.
        this.autoPlayEnabled = false;
        this.dragEnabled = false;
        this.outDragEnabled = true;
        this.showProgressBar = false
        this.enableProgressBarSwitch = false
    }
}
