/*
 * Holds three optional integers and moves them through an Android Parcel. writeToParcel and the
 * Parcel constructor must handle fromPre, fromLabel and fromAction in the same order, and the
 * CREATOR companion is what the platform uses to rebuild instances.
 */
package com.bytedance.awemeopen.export.api.pageconfig.feedhome

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class FeedFollowExtra() : Parcelable {
    var fromPre: Int? = null
    var fromLabel: Int? = null
    var fromAction: Int? = null

    constructor(parcel: Parcel) : this() {
        // writeValue tags each value with its type, so a field written as null reads back as null.
        // The as? Int cast also gives null for any value that is not an Int.
        fromPre = parcel.readValue(Int::class.java.classLoader) as? Int
        fromLabel = parcel.readValue(Int::class.java.classLoader) as? Int
        fromAction = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(fromPre)
        parcel.writeValue(fromLabel)
        parcel.writeValue(fromAction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedFollowExtra> {
        override fun createFromParcel(parcel: Parcel): FeedFollowExtra {
            return FeedFollowExtra(parcel)
        }

        override fun newArray(size: Int): Array<FeedFollowExtra?> {
            return arrayOfNulls(size)
        }
    }

}
