package com.jallenia.callshow.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One video of the feed as the server lists it: where to play it from, its cover, title, labels
 * (the first is shown as "@label") and its like state and count.
 */
class VideoBean(
    var videoUrl: String = "",
    var coverImgUrl: String = "",
    var title: String = "",
    var labels: List<String> = emptyList(),
    var isLike: Boolean = false,
    var likeNum: Int = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoUrl)
        dest.writeString(coverImgUrl)
        dest.writeString(title)
        dest.writeStringList(labels)
        dest.writeInt(if (isLike) 1 else 0)
        dest.writeInt(likeNum)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoBean> {
        override fun createFromParcel(source: Parcel): VideoBean = VideoBean(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.createStringArrayList() ?: emptyList(),
            source.readInt() == 1,
            source.readInt()
        )

        override fun newArray(size: Int): Array<VideoBean?> = arrayOfNulls(size)
    }
}
