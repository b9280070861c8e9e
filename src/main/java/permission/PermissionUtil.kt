/*
 * Gathers permissions on a PermissionRequest, then request(callback) either answers at once or
 * hands the work to a PermissionFragment that has no view. The fragment is added with an immediate
 * commit, asks the system in onCreate, and turns the per-permission results into granted and
 * denied lists. While a request is open, only the fragment holds the callback, and it drops the
 * callback before answering.
 */
package permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permissions: isGranted checks one; with/init/request start a request on an activity,
 * naming the permissions and then the callback that hears the result. Permissions already granted
 * are answered at once; the others are asked through a fragment without a view.
 */
object PermissionUtil {
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * with, init and request are the same entry under three names, and each call starts a new,
     * empty request.
     */
    fun with(activity: FragmentActivity): PermissionRequest = PermissionRequest(activity)

    fun init(activity: FragmentActivity): PermissionRequest = PermissionRequest(activity)

    fun request(activity: FragmentActivity): PermissionRequest = PermissionRequest(activity)
}

class PermissionRequest(private val activity: FragmentActivity) {
    /**
     * Keeps insertion order and drops duplicates: permission("A", "B").permission("A") keeps A, B,
     * and the callback's lists follow that order.
     */
    private val permissions = LinkedHashSet<String>()

    fun permission(vararg permissions: String): PermissionRequest {
        this.permissions.addAll(permissions)
        return this
    }

    fun permissions(vararg permissions: String): PermissionRequest = permission(*permissions)

    fun request(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
        request(object : PermissionCallback {
            override fun onPermissionResult(
                allGranted: Boolean,
                grantedList: ArrayList<String>,
                deniedList: ArrayList<String>
            ) = callback(allGranted, grantedList, deniedList)
        })
    }

    fun request(callback: PermissionCallback) {
        // Only permissions not yet granted decide whether the system is asked; with none added,
        // missing is empty and the callback hears true with two empty lists.
        val missing = permissions.filterNot { PermissionUtil.isGranted(activity, it) }
        if (missing.isEmpty()) {
            callback.onPermissionResult(true, ArrayList(permissions), ArrayList())
            return
        }
        val fragment = PermissionFragment()
        // The fragment asks for every gathered permission, the granted ones included, so those
        // also come back in the granted list.
        fragment.permissions = permissions.toTypedArray()
        fragment.callback = callback
        // The immediate commit creates the fragment now, so its onCreate can send the request
        // during this call.
        activity.supportFragmentManager.beginTransaction().add(fragment, PermissionFragment.TAG).commitNowAllowingStateLoss()
    }
}

/**
 * Asks for its permissions once it is created, hands the result to the callback and leaves.
 */
class PermissionFragment : Fragment() {
    companion object {
        const val TAG = "permission.PermissionFragment"
        private const val REQUEST_CODE = 0x5E1
    }

    var permissions: Array<String> = emptyArray()
    var callback: PermissionCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) {
            // Recreated by the system without its request: nothing to answer.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        @Suppress("DEPRECATION")
        requestPermissions(permissions, REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for any other request code are ignored.
        if (requestCode != REQUEST_CODE) return
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        // A permission without a matching entry in grantResults counts as denied.
        permissions.forEachIndexed { i, p ->
            if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) granted.add(p) else denied.add(p)
        }
        val answer = callback
        // Cleared before the answer so the fragment cannot answer twice; allGranted is true
        // exactly when nothing was denied.
        callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        answer?.onPermissionResult(denied.isEmpty(), granted, denied)
    }
}
