package app.events

/**
 * Posted after the sign-in reward was doubled.
 */
class DoubleSignEvent
