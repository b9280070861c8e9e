package factory

/**
 * Something that builds a fresh instance on each call to [construct].
 */
interface InstanceFactory {
    fun construct(): Any
}
