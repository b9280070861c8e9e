package com.bytedance.sdk.metaad.draw;

import android.view.View;

/**
 * 广告播放控制接口，定义了广告播放的核心操作
 */
public interface DrawAdPlayer {
    /**
     * 视频播放时调用，用于更新视频播放进度
     *
     * @param currentPosition 当前播放位置信息
     * @param duration        视频总时长
     */
    void updateProgress(long currentPosition, long duration);
    /**
     * 重置广告状态
     */
    void reset();
    /**
     * 判断广告是否处于交互状态
     *
     * @return 交互状态标志
     */
    boolean isInteractive();

    /**
     * 当广告开始播放时回调
     */
    void onPlayStart();


    /**
     * 广告暂停播放时回调
     */
    void onPlayPause();

    /**
     * 广告停止播放时回调
     */
    void onPlayStop();

    /**
     * 广告播放完成时回调
     */
    void onPlayComplete();
    /**
     * 广告继续播放时回调
     */
    void onPlayContinue();

    /**
     * 获取广告播放的代码 ID
     *
     * @return 代码 ID
     */
    String getCodeId();

    /**
     * 获取请求 ID
     *
     * @return 请求 ID
     */
    String getRequestId();

    /**
     * DrawAdView returns itself.
     */
    View getView();

    /**
     * In DrawAdView this only toggles the marquee's music name.
     */
    void setMarqueeVisible(boolean visible);
}
