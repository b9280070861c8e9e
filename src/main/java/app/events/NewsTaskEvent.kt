package app.events

/**
 * Posted when the news-reading task progressed; subscribers reload the task centre.
 */
class NewsTaskEvent
