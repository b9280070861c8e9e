package com.bytedance.awemeopen

/**
 * What the avatar's view reports to AvatarElement: taps on the avatar and on the follow badge,
 * a follow request, and where on screen the avatar sits.
 */
class AvatarElementState : ElementPresenter() {
    val avatarClickEvent = ObservableData<Unit>()
    val followClickEvent = ObservableData<Unit>()
    val followRequest = ObservableData<Unit>()

    /** Set by the view once it is built; gives the avatar's y on screen. */
    var avatarLocationYProvider: () -> Int = { 0 }
}
