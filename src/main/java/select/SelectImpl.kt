/*
 * Keeps a select's lifecycle in one state field that starts at REG_STATE and changes only by
 * compare-and-set. trySelectState records each idempotent token in an immutable list that replaces
 * the previous state. invoke cancels by moving any state except COMPLETED_STATE to
 * CANCELLED_STATE.
 */
package select

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.f
import kotlinx.coroutines.g
import kotlinx.coroutines.internal.t_2
import kotlinx.coroutines.s1_2

class SelectImpl<in R> : f(), SelectInstance<R>, s1_2 {
    companion object {
        @JvmField
        val STATE_UPDATER: AtomicReferenceFieldUpdater<SelectImpl<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(SelectImpl::class.java, Any::class.java, "state")
    }

    @Volatile
    private var state: Any? = SelectStates.REG_STATE

    override fun a(segment: t_2<*>, index: Int) {
    }

    override fun trySelect(idempotent: Any?, value: Any?): Boolean {
        return trySelectState(idempotent) == 0
    }

    override fun invoke(cause: Throwable?) {
        cancelSelect(cause)
    }

    /**
     * The loop retries the swap until it wins or reads COMPLETED_STATE. A completed select stays
     * completed, while registered, list and already-cancelled states are all overwritten.
     */
    private fun cancelSelect(cause: Throwable?) {
        while (true) {
            val state = this.state
            if (state === SelectStates.COMPLETED_STATE) return
            if (STATE_UPDATER.compareAndSet(this, state, SelectStates.CANCELLED_STATE)) {
                return
            }
        }
    }

    /**
     * Returns 1 once the token is recorded, 2 when cancelled and 3 when completed or disposed; a
     * lost compare-and-set falls through and re-reads the state.
     */
    fun trySelectState(idempotent: Any?): Int {
        while (true) {
            val curState = state
            when {
                curState is g<*> -> continue // spin until the state changes
                curState == SelectStates.COMPLETED_STATE || curState is SelectImpl<*>.DisposedNode -> return 3 // already completed or disposed
                curState == SelectStates.CANCELLED_STATE -> return 2 // cancelled
                curState == SelectStates.REG_STATE -> {
                    // change state to singleton
                    if (STATE_UPDATER.compareAndSet(
                            this,
                            curState,
                            listOf(idempotent)
                        )) return 1
                }
                // Each add builds a new list, so a list already read by another thread never
                // changes under it; duplicates are kept, so [a] plus a gives [a, a].
                curState is List<*> -> { // add to list
                    if (STATE_UPDATER.compareAndSet(
                            this,
                            curState,
                            curState + idempotent
                        )) return 1
                }
                else -> error("Unexpected state: $curState")
            }
        }
    }

    inner class DisposedNode {

    }
}
