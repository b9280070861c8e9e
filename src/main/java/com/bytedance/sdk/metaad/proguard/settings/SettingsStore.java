/*
 * Keeps the latest settings as a SettingsData and serves each value with a built-in default, used
 * whenever the value is missing or out of range or the status code is not 0. register adds this
 * singleton as a SettingsManager listener, which delivers cached settings at once if any exist,
 * and each later successful refresh replaces the whole SettingsData. Before any delivery the empty
 * SettingsData has a null status, so every getter returns its default.
 */
package com.bytedance.sdk.metaad.proguard.settings;

import com.bytedance.sdk.metaad.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 更新控制信息，实现监听接口
 */
public class SettingsStore implements SettingsListener {
    private static volatile SettingsStore instance;
    /**
     * Starts empty, so isSuccess is false until the first update.
     */
    private SettingsData settings = new SettingsData();

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    private Boolean isSuccess() {
        // The null check comes first because comparing with 0 unboxes the Integer.
        return settings.getStatusCode() != null && settings.getStatusCode() == 0;
    }

    @Override
    public void onSettingsChanged(JsonObject settingsData) {
        // Logs the previous settings, before they are replaced.
        Logger.debug("SettingsStore","settingsData has been updated, " + settings.toString());
        // Keys Gson does not map are ignored, and absent ones stay null in the new object.
        settings = new Gson().fromJson(settingsData, SettingsData.class);
    }

    //-----start get data-------------------------------//
    /**
     * 获取播放类型
     */
    public int getPlayMode() {
        int res = 1;
        // Only 0 to 3 inclusive is accepted, e.g. 4 or -1 falls back to 1.
        if (isSuccess() && settings.getPlayMode() != null && settings.getPlayMode() >= 0 && settings.getPlayMode() <= 3) {
            res = settings.getPlayMode();
        }
        return res;
    }

    /**
     * 是否显示结束卡片
     */
    public boolean isEndcardShow() {
        boolean res = true;
        if (isSuccess() && settings.getIsEndcardShow() != null) {
            res = settings.getIsEndcardShow();
        }
        return res;
    }

    public String getAbTest() {
        String res = "";
        // A missing tag gives an empty string.
        if (isSuccess() && settings.getAbTest() != null) {
            res = settings.getAbTest();
        }
        return res;
    }

    /**
     * 获取结束卡片显示时长
     */
    public int getEndcardShowTime() {
        int res = 5000;
        // Negative values are rejected and 0 is accepted, so the default of 5000 ms applies only
        // to missing or negative values.
        if (isSuccess() && settings.getEndcardShowTime() != null && settings.getEndcardShowTime() >= 0) {
            res = settings.getEndcardShowTime();
        }
        return res;
    }

    /**
     * 获取大卡片显示阈值
     */
    public int getBigCardShowThreshold() {
        int res = 9000;
        // The same non-negative rule applies, with 9000 as the default.
        if (isSuccess() && settings.getBigCardShowThreshold() != null && settings.getBigCardShowThreshold() >= 0) {
            res = settings.getBigCardShowThreshold();
        }
        return res;
    }

    /**
     * 获取小卡片显示阈值
     */
    public int getSmallCardShowThreshold() {
        int res = 5000;
        if (isSuccess() && settings.getSmallCardShowThreshold() != null && settings.getSmallCardShowThreshold() >= 0) {
            res = settings.getSmallCardShowThreshold();
        }
        return res;
    }
    /**
     * 获取小卡片切换阈值
     */
    public int getSmallCardChangeThreshold() {
        int res = 7000;
        // The same non-negative rule applies, with 7000 as the default.
        if (isSuccess() && settings.getSmallCardChangeThreshold() != null && settings.getSmallCardChangeThreshold() >= 0) {
            res = settings.getSmallCardChangeThreshold();
        }
        return res;
    }
    //-----end get data-------------------------------//

    /**
     * 监听配置变化
     */
    public void register() {
        // Calling this twice adds no duplicate, but each call replays the cached settings to this
        // store.
        SettingsManager.getInstance().addListener(this);
    }
}
