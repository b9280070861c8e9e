package common

/** Hex digits of address text. */
object HexUtil {
    /** The value of one hex digit, or -1 when [c] is none. */
    @JvmStatic
    fun parseHexDigit(c: Char): Int = Character.digit(c, 16)
}
