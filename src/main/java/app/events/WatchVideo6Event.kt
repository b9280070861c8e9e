package app.events

/**
 * Posted when the watch-6-videos daily task has been reached.
 */
class WatchVideo6Event
