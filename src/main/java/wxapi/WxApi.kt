package wxapi

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import apihandler.ApiEventHandler
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import java.lang.ref.WeakReference

/**
 * The open-platform auth API of one activity, made with the app's key (appId): which Douyin apps
 * on the device can authorize, the native authorization through one of them, and the reading of
 * the answer that comes back in an intent.
 */
class WxApi(activity: Activity, val appId: String) {
    val activityRef = WeakReference(activity)

    val douyinCheckHelper = AppCheckHelper(activity.applicationContext, "com.ss.android.ugc.aweme")

    val douyinLiteCheckHelper = AppCheckHelper(activity.applicationContext, "com.ss.android.ugc.aweme.lite")

    val authHandler = AuthHandler(appId)

    /**
     * Hands an authorization answer in intent to handler; an intent without one goes to
     * onErrorIntent. True when an answer was read.
     */
    fun handleIntent(intent: Intent?, handler: ApiEventHandler?): Boolean {
        val extras = intent?.extras
        if (handler == null) return false
        if (extras == null || extras.getInt("_bytedance_params_type") != Authorization.TYPE) {
            handler.onErrorIntent(intent)
            return false
        }
        val response = Authorization.Response()
        response.fromBundle(extras)
        handler.onResp(response)
        return true
    }

    /** One Douyin app: whether it is installed with its authorization entry. */
    class AppCheckHelper(private val context: Context, private val packageName: String) {

        fun getRemoteAuthEntryActivity(): String = "com.ss.android.ugc.aweme.openauthorize.AwemeAuthorizedActivity"

        fun isAppSupportAuthorization(): Boolean {
            val intent = Intent().setComponent(ComponentName(packageName, getRemoteAuthEntryActivity()))
            return context.packageManager.resolveActivity(intent, 0) != null
        }
    }

    /** Starts the native authorization in a Douyin app with the app's key. */
    class AuthHandler(val clientKey: String) {

        fun authorizeNative(activity: Activity?, request: Authorization.Request, packageName: String, remoteEntry: String): Boolean {
            if (activity == null || !request.checkArgs()) return false
            val bundle = Bundle()
            request.toBundle(bundle)
            bundle.putString("_bytedance_params_client_key", clientKey)
            bundle.putString("_bytedance_params_type_caller_package", activity.packageName)
            val intent = Intent().setComponent(ComponentName(packageName, remoteEntry)).putExtras(bundle)
            return try {
                activity.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }
}
