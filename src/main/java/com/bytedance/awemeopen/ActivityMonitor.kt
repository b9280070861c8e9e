package com.bytedance.awemeopen

/**
 * The features that follow the pages' activities, each under its own key, with the entry they
 * share until one sets its own.
 */
object ActivityMonitor {
    val registry = Registry()

    class Registry {
        val defaultEntry = Any()
        val entryMap = HashMap<Any, Any>()
    }
}

/** The collect snack bar's key in ActivityMonitor's registry; all instances are one key. */
class SnackBarKey {
    override fun equals(other: Any?) = other is SnackBarKey

    override fun hashCode() = SnackBarKey::class.java.hashCode()
}
