package callback

/** Receives the result of an operation, null included. */
interface ResultListener {
    fun onResult(data: Any?)
}
