/*
 * Gson model of share and download flags with no accessors; a body missing timer_status or
 * allow_music keeps the defaults of 1 and true.
 */
package com.bytedance.awemeopen;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class ShareSettings {
    @SerializedName("prevent_download_type")
    private int preventDownloadType;
    /**
     * Boxed, so a missing allow_download stays null and can be told apart from false.
     */
    @Nullable
    @SerializedName("allow_download")
    private Boolean allowDownload;
    @SerializedName("allow_react")
    private boolean allowReact;
    @SerializedName("allow_duet")
    private boolean allowDuet;
    @SerializedName("timer_status")
    private int timerStatus = 1;
    @SerializedName("show_progress_bar")
    private int showProgressBar;
    @SerializedName("draft_progress_bar")
    private int draftProgressBar;
    @SerializedName("share_type")
    private int shareType;
    @SerializedName("allow_dynamic_wallpaper")
    private boolean allowDynamicWallpaper;
    @SerializedName("allow_music")
    private boolean allowMusic = true;

    public ShareSettings() {
    }
}
