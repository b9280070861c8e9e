package util

/**
 * Host name helpers for the TLS host check.
 */
object HostUtil {
    /** Text that can only be an IP address: an IPv6 form with a colon, or digits and dots. */
    @JvmField
    val ipAddressPattern = Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")
}
