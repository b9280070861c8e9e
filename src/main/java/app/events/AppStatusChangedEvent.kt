package app.events

/**
 * As a data class, two events with the same flag compare equal.
 */
data class AppStatusChangedEvent(
    val isOnBackground: Boolean
)//App状态改变的事件 (是否在后台)
