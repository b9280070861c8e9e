package app.events

/**
 * Posted when the float packages or the point data changed; subscribers redraw them.
 */
class RefreshEvent
