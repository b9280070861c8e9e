package com.bytedance.awemeopen

import android.view.View

/** Told by ProfileSignatureView when its expand button or text is tapped and when it is first shown. */
interface SignatureListener {
    fun onExpandClick(view: View)

    fun onSignatureClick(view: View)

    fun onSignatureShow(isFold: Boolean)
}
