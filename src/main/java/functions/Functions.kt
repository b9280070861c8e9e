package functions

/** A function of one argument. */
typealias OneArgFunction<P, R> = (P) -> R

/** A function of two arguments. */
typealias TwoArgAction<P1, P2, R> = (P1, P2) -> R
