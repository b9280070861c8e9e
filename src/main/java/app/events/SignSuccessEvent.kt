package app.events

/**
 * Posted after a sign-in reward was granted; subscribers reload their task and point data.
 */
class SignSuccessEvent
