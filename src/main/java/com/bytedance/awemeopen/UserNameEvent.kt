package com.bytedance.awemeopen

/**
 * What the author name's view reports to UserNameElement: a tap on the name.
 */
class UserNameEvent : ElementPresenter() {
    val shrinkTask = ObservableData<Unit>()
}
