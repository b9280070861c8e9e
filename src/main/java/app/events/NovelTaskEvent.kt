package app.events

/**
 * Posted when the novel-reading task progressed; subscribers reload the task centre.
 */
class NovelTaskEvent
