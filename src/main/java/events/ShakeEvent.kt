package events

/**
 * Posted when the phone was shaken; the main screen switches to its second tab.
 */
class ShakeEvent
