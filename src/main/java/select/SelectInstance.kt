package select

/**
 * R is contravariant, so SelectInstance<Any> can stand in for SelectInstance<String>.
 */
interface SelectInstance<in R> {

    /**
     * Tries to select this clause, returning `true` on success
     * and `false` otherwise.
     */
    fun trySelect(idempotent: Any?, value: Any?): Boolean
}
