package com.bytedance.sdk.metaad.player;

/**
 * 一些播放时的参数
 */
public interface PlayerParams {


}
