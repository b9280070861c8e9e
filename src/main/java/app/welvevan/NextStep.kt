/*
 * A one-method hook that ad-showing code calls to let its workflow step continue.
 */
package app.welvevan

interface NextStep {

    fun next()

}
