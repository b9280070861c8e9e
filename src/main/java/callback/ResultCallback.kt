package callback

/** Receives the outcome of an operation (an error description, or null). */
interface ResultCallback {
    fun onResult(errorInfo: Any?)
}
