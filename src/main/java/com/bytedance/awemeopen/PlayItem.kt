/*
 * Describes one encoded rendition of a video: its identity, codec and quality gear, its size in
 * pixels and bytes, its bitrate, its hash and where to fetch it. All fields are mutable and public
 * to Java. Text fields start empty, except urlKey, which starts as the vid. Numbers start at 0,
 * and urlList starts as null.
 */
package com.bytedance.awemeopen

/**
 * Description: 一个视频文件
 */
class PlayItem(vid: String) {
    /**
     * 视频的id
     */
    @JvmField
    var vid: String = vid

    /**
     * 编码类型, 比如h264, h265
     */
    @JvmField
    var codecType: String = ""

    /**
     * 档位名如 medium
     */
    @JvmField
    var gearName: String = ""

    /**
     * 档位枚举如 3
     */
    @JvmField
    var qualityType: Int = 0

    /**
     * 单位像素
     */
    @JvmField
    var width: Int = 0

    /**
     * 单位像素
     */
    @JvmField
    var height: Int = 0

    /**
     * 单位:Bytes
     */
    @JvmField
    var dataSize: Long = 0


    /**
     * 单位bps
     */
    @JvmField
    var bitRate: Int = 0

    /**
     * 文件hash
     */
    @JvmField
    var fileHash: String = ""

    /**
     * 播放用的urlKey
     */
    @JvmField
    var urlKey: String = vid

    /**
     * 播放地址列表
     */
    @JvmField
    var urlList: MutableList<String?>? = null


    /**
     * Wraps the string fields in single quotes, while the list prints through its own toString and
     * shows null when unset.
     */
    override fun toString(): String {
        return "PlayItem(" +
                "vid='" + vid + '\'' +
                ", codecType='" + codecType + '\'' +
                ", gearName='" + gearName + '\'' +
                ", qualityType=" + qualityType +
                ", width=" + width +
                ", height=" + height +
                ", dataSize=" + dataSize +
                ", bitRate=" + bitRate +
                ", urlKey='" + urlKey + '\'' +
                ", urlList=" + urlList +
                ", fileHash='" + fileHash + '\'' +
                ')'
    }

}
