package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A playable address (video stream, music, audio track): the urls of a UrlModel plus the size,
 * hash and codec of the file behind them.
 */
public class PlayAddress extends UrlModel {

    @SerializedName("data_size")
    private long dataSize;

    @SerializedName("file_hash")
    private String fileHash;

    @SerializedName("is_h265")
    private boolean isH265;

    /**
     * The first url of the list, or "" when there is none.
     */
    public String getUrl() {
        List<String> urls = getUrlList();
        return urls == null || urls.isEmpty() ? "" : urls.get(0);
    }

    public long getDataSize() {
        return dataSize;
    }

    public String getFileHash() {
        return fileHash;
    }

    public boolean isH265() {
        return isH265;
    }
}
