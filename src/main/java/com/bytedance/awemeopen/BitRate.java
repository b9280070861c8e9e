package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;

public final class BitRate {

    @SerializedName("bit_rate")
    private int bitRate;

    @SerializedName("gear_name")
    private String gearName = "";

    @SerializedName("quality_type")
    private int qualityType;

    @SerializedName("play_addr")
    private PlayAddress playAddr;

    @SerializedName("FPS")
    private Long fPS;

    @SerializedName("is_h265")
    private int isH265;

    @SerializedName("play_addr_265")
    private PlayAddress playAddr265;

    @SerializedName("is_bytevc1")
    private Integer isBytevc1;

    @SerializedName("play_addr_bytevc1")
    private PlayAddress playAddrBytevc1;

    @SerializedName("HDR_bit")
    private String hdrBit;

    @SerializedName("HDR_type")
    private String hdrType;

    public int getBitRate() {
        return bitRate;
    }

    public String getGearName() {
        return gearName;
    }

    public int getQualityType() {
        return qualityType;
    }

    /**
     * Returns "" rather than null when playAddr or its URI is missing or empty.
     */
    public String getPlayAddrUrl() {
        PlayAddress playAddr = this.playAddr;
        String uri;
        if (playAddr == null || (uri = playAddr.getUri()) == null || uri.length() == 0) {
            uri = null;
        }
        return uri == null ? "" : uri;
    }

    public final PlayAddress getPlayAddr() {
        return playAddr;
    }

    public final int getIsH265() {
        return isH265;
    }

    /**
     * Never returns null. It falls back to Kotlin's shared read-only EmptyList, so callers must
     * not add to the result.
     */
    public List<String> getUrlList() {
        PlayAddress playAddr = this.playAddr;
        List urlList;
        if (playAddr != null) {
            urlList = playAddr.getUrlList();
            if (urlList != null) {
                return urlList;
            }
        }
        urlList = EmptyList.INSTANCE;
        return urlList;
    }

    @Override
    public String toString() {
        return "BitRate{bitRate=" + bitRate + ", gearName='" + gearName + "', qualityType=" + qualityType + ", isH265=" + isH265 + '}';
    }
}
