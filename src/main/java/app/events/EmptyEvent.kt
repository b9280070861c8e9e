/*
 * Carries no data; only its type conveys the event.
 */
package app.events

class EmptyEvent
