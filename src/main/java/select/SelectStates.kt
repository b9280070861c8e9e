/*
 * Holds three shared marker objects whose identities name a select's states.
 */
package select

import ca.g

public object SelectStates {
    @JvmField
    val REG_STATE = g(2, "STATE_REG")

    @JvmField
    val COMPLETED_STATE = g(2, "STATE_COMPLETED")

    @JvmField
    val CANCELLED_STATE = g(2, "STATE_CANCELLED")
}
