package callback

/** A callback without argument, e.g. run after a dialog was closed. */
typealias Callback2 = () -> Unit

/** A callback given one value (the confirmed dialog, the clicked view or item). */
typealias DialogConfirmCallback<P, R> = (P) -> R

/** A callback given one value, whose result is not used. */
typealias OneArgFunction<P> = (P) -> Unit
