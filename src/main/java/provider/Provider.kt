/*
 * Declares a single-method source that returns a ProvidedValue from each provide() call.
 */
package provider

interface Provider {

    fun provide(): ProvidedValue
}
