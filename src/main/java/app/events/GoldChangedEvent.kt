package app.events

/**
 * Posted when the user's gold changed; subscribers reload the balance.
 */
class GoldChangedEvent
