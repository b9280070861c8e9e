/*
 * Process-wide holder for one profile list's paging state. updateProfileState replaces the whole
 * snapshot in one call, and the data list is replaced rather than appended to.
 */
package com.bytedance.awemeopen

object ProfileListState {
    var profileSecUid: String = ""
    var profileTab: ProfileTab? = null
    var pageSize: Int = 20 // 默认为20
    var cursor: Long = 0
    var hasMore: Boolean = false
    var totalCount: Int = 0
    val profileDatas = mutableListOf<AwemeViewState>()

    fun updateProfileState(
        profileSecUid: String, profileTab: ProfileTab, size: Int, cursor: Long, hasMore: Boolean,
        datas: List<AwemeViewState>, totalCount: Int
    ) {
        this.profileSecUid = profileSecUid
        this.profileTab = profileTab
        // Non-positive sizes fall back to 20, e.g. 0 becomes 20.
        if (size <= 0) {
            this.pageSize = 20
        } else {
            this.pageSize = size
        }
        this.cursor = cursor
        this.hasMore = hasMore
        this.profileDatas.clear()
        this.profileDatas.addAll(datas)
        // A negative totalCount keeps the previous count.
        if (totalCount >= 0) {
            this.totalCount = totalCount
        }
    }

    sealed class ProfileTab {
        object ProfileTabFirstVariant : ProfileTab()
        object ProfileTabSecondVariant : ProfileTab()
    }
}
