package com.bytedance.awemeopen

/**
 * What CollectElement shows on the collect button: a collect or cancel that just succeeded,
 * whether the item is collected, and its collect count.
 */
class CollectModel : ElementModel() {
    val collectChangedEvent = ObservableData<Unit>()
    val collectState = ObservableData<Boolean>()
    val displayCount = ObservableData<Long>()
}
