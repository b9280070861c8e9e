package app.events

/**
 * Posted when six minutes of short video have been watched today.
 */
class WatchVideo6MinuteEvent
