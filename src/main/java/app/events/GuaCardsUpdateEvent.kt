package app.events

/**
 * Posted when the scratch cards changed; subscribers reload the task centre.
 */
class GuaCardsUpdateEvent
