package com.ralterix.android.extrainfo.network

import com.ralterix.android.extrainfo.ExtraInfoLayout

/**
 * The rows of extra information for one project and client.
 */
class ExtraInfoData {
    var list: List<ExtraInfoLayout.ExtraInfo> = ArrayList()
}
