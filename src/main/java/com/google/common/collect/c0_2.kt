/*
 * Wraps one untyped target and casts it differently in each method, so one instance acts as a list
 * adapter, a Retrofit callback, an expiring SharedPreferences string cache, or a
 * permission-request builder for a FragmentActivity. No method checks the kind of target, so a
 * mismatched type throws, and each caller must construct the instance with the matching target.
 * Cache entries are JSON strings that hold an absolute expire_ts in milliseconds.
 */
package com.google.common.collect

import adapter.ItemAdapter
import android.content.SharedPreferences
import android.os.Build

import androidx.fragment.app.FragmentActivity

import java.lang.reflect.Field

import app.monitor.JsonRecord

import kotlin.Result

import kotlinx.coroutines.g

import org.json.JSONObject

import permission.SpecialPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class c0_2(@JvmField var target: Any?) : ItemAdapter<Any?>, Callback<Any?> {


    /**
     * With a null target the cache methods do nothing or return null, while the list and callback
     * methods throw.
     */
    constructor() : this(null as Any?)



    override fun getCount(): Int {
        return (target as List<*>).size
    }


    override fun onFailure(call: Call<Any?>, t: Throwable) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as g<Any?>
        // Passes t on to target wrapped in a failed Result.
        continuation.resumeWith(Result.failure(t))
    }


    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as g<Any?>
        // The whole Response is passed on, not just its body, so HTTP error statuses also arrive
        // as a success and must be checked by the receiver.
        continuation.resumeWith(Result.success(response))
    }


    constructor(field: Field) : this(field as Any?) {
        // Allows the wrapped field to be accessed by reflection even when it is private.
        field.isAccessible = true
    }

    // Out-of-range positions yield an empty string
    override fun getItem(i: Int): Any? {
        if (i < 0 || i >= (target as List<*>).size) {
            return ""
        }
        return (target as List<*>)[i]
    }


    // Returns the cached value, or null if missing or expired (expired entries are removed)
    fun getCachedString(key: String?): String? {
        val preferences = target as SharedPreferences?
        val str = try {
            val json =
                preferences?.getString(key, null) ?: return null
            val json2 = JSONObject(json)
            // optLong yields 0 when expire_ts is absent or not numeric, and 0 counts as expired,
            // so such entries are deleted on read.
            val optLong = json2.optLong("expire_ts")
            // -1 means the entry never expires
            if (optLong != -1L && (optLong <= 0L || System.currentTimeMillis() >= optLong)) {
                preferences?.edit()?.remove(key)?.apply()
                null
            } else json2.optString("data")
        } catch (ignored: Throwable) {
            // Malformed JSON is reported as a miss and leaves the stored entry in place.
            null
        }
        return str
    }

    // An expire of -1 stores the entry without an expiry time
    fun putCachedString(key: String?, value: String?, expire: Long) {
        val json = JSONObject()
        json.put("data", value)
        // expire is a duration: with the clock at 1000 and expire 500, expire_ts is 1500 and reads
        // succeed until the clock reaches 1500; any other negative value is already expired.
        json.put("expire_ts", if (expire == -1L) -1L else System.currentTimeMillis() + expire)
        (target as SharedPreferences?)?.edit()?.putString(key, json.toString())?.apply()
    }

    fun putCachedJson(key: String?, data: JsonRecord, expire: Long) {
        // Adds expire_ts beside the record's own fields instead of wrapping it under data, so
        // getCachedString on this key returns only that object's data field.
        val json = data.toJson2()
        json.put("expire_ts", if (expire == -1L) -1L else System.currentTimeMillis() + expire)
        (target as SharedPreferences?)?.edit()?.putString(key, json.toString())?.apply()
    }

    fun buildPermissionRequest(vararg permissions: String): com.permissionx.guolindev.request.j {
        val permissions2 = permissions.toList()
        val sdkInt = Build.VERSION.SDK_INT
        val activity =
            target as FragmentActivity?
        val targetSdkVersion = activity!!.applicationInfo.targetSdkVersion
        // Linked sets keep the caller's order and drop duplicates.
        val normalPermissions = LinkedHashSet<String>()
        val specialPermissions = LinkedHashSet<String>()
        for (permission in permissions2) {
            if (SpecialPermissions.all.contains(permission)) {
                specialPermissions.add(permission)
            } else {
                normalPermissions.add(permission)
            }
        }
        // Background location is requested as a normal permission on API 29, and on API 30 for older targets
        if (specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            val requestingBackgroundLocation = sdkInt == 29
            val requestOldBackgroundLocationOnA11 =
                sdkInt == 30 && targetSdkVersion < 30
            if (requestingBackgroundLocation || requestOldBackgroundLocationOnA11) {
                specialPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION")
                normalPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
            }
        }
        // For example, an app targeting 32 on an API 33 device keeps this permission in the
        // special set.
        if (specialPermissions.contains("android.permission.POST_NOTIFICATIONS") &&
            sdkInt >= 33 && targetSdkVersion >= 33
        ) {
            specialPermissions.remove("android.permission.POST_NOTIFICATIONS")
            normalPermissions.add("android.permission.POST_NOTIFICATIONS")
        }
        // The request receives the activity and both sets, with every other set empty.
        return com.permissionx.guolindev.request.j().also {
            it.a = activity!!
            it.b = null
            it.c = -1
            it.d = normalPermissions
            it.e = specialPermissions
            it.f = LinkedHashSet()
            it.g = LinkedHashSet()
            it.h_3 = LinkedHashSet()
            it.i = LinkedHashSet()
            LinkedHashSet<String>()
            it.j = LinkedHashSet()
        }
    }
}
