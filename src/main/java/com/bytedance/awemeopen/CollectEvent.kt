package com.bytedance.awemeopen

/**
 * What the collect button's view reports to CollectElement: a tap on the button.
 */
class CollectEvent : ElementPresenter() {
    val clickEvent = ObservableData<Any?>()
}
