package reflection

import kotlin.reflect.KClass

/**
 * Short class names for log and debug strings.
 */
object ClassNames {
    /**
     * The simple name of the class, for example "StringBuilder".
     */
    fun nameOf(klass: KClass<*>): String = klass.java.simpleName
}
