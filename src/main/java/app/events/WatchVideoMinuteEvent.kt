package app.events

/**
 * Posted each time another minute of video has been watched.
 */
class WatchVideoMinuteEvent
