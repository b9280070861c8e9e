/*
 * Event holding an optional agreement callback and a wall flag, defaulting true.
 */
package app.events

data class SignEvent( val startAgreement: (() -> Unit)? = null, val isWall: Boolean = true)
