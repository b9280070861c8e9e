package permission

/**
 * The answer to a permission request: whether all were granted, and which were and which not.
 */
interface PermissionCallback {
    fun onPermissionResult(allGranted: Boolean, grantedList: ArrayList<String>, deniedList: ArrayList<String>)
}
