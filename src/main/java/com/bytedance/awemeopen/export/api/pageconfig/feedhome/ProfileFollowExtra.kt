/*
 * Mirrors FeedFollowExtra: three nullable integers are written to and read from a Parcel in the
 * fixed order fromPre, fromLabel, fromAction. CREATOR lets FeedsHomePageConfig restore it through
 * readParcelable.
 */
package com.bytedance.awemeopen.export.api.pageconfig.feedhome

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class ProfileFollowExtra() : Parcelable {
    var fromPre: Int? = null
    var fromLabel: Int? = null
    var fromAction: Int? = null

    constructor(parcel: Parcel) : this() {
        // A field written as null reads back as null. The as? Int cast turns a value of any other
        // type into null instead of throwing.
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

    companion object CREATOR : Parcelable.Creator<ProfileFollowExtra> {
        override fun createFromParcel(parcel: Parcel): ProfileFollowExtra {
            return ProfileFollowExtra(parcel)
        }

        override fun newArray(size: Int): Array<ProfileFollowExtra?> {
            return arrayOfNulls(size)
        }
    }

}
