/*
 * Contract that a node calls to advance its workflow to the next step.
 */
package com.ralterix.android.ad.workflow

interface WorkFlow {
    fun next()
}
