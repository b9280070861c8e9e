/*
 * Looks up, on first use and with no locking, reflective handles for View's
 * dispatchDetachedFromWindow method and its mAttachInfo field, and keeps each in a lazy companion
 * value that holds null when the lookup fails. Both lookups get Class.getDeclaredMethod or
 * Class.getDeclaredField as a Method object and invoke it on View::class.java, rather than calling
 * it directly. The field lookup does this only on newer SDKs; on older ones it walks the class
 * hierarchy and shares results through ReflectionCache.fieldCache. Both Lazy values use
 * LazyThreadSafetyMode.NONE, so they must be first read from a single thread.
 */
package com.bytedance.awemeopen.apps.framework.base.view.verticalviewPager

import android.os.Build
import android.util.Log
import android.view.View
import com.bytedance.awemeopen.ReflectionCache
import java.lang.reflect.Field
import java.lang.reflect.Method

class TDViewHelper {

    companion object {
        @JvmField
        val detachedFromWindowMethod: Lazy<Method?> = lazy(LazyThreadSafetyMode.NONE) {
            var declaredMethod: Method? = null
            try {
                // The spread supplies String and Class[] as parameter types, matching the
                // getDeclaredMethod(String, Class...) signature.
                val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                    "getDeclaredMethod",
                    *arrayOf(String::class.java, emptyArray<Class<*>>().javaClass)
                )
                declaredMethod =
                    getDeclaredMethod.invoke(
                        View::class.java,
                        *arrayOf(
                            "dispatchDetachedFromWindow",
                            emptyArray<Class<*>>()
                        )
                    ) as Method?
                declaredMethod!!.isAccessible = true
            } catch (e: Throwable) {
                e.printStackTrace()
                declaredMethod = null
            }
            if (declaredMethod == null) {
                Log.i("TDViewHelper", "not support tmp dispatchDetachedFromWindow")
            }
            declaredMethod
        }

        private val sAttachInfoField: Field? by lazy(LazyThreadSafetyMode.NONE) {
            var declaredField: Field? = null
            // Below API 28 (and not on the API 27 preview) the field can be read directly;
            // otherwise it is looked up through reflection on Class itself.
            if (Build.VERSION.SDK_INT < 28 && !(Build.VERSION.SDK_INT == 27 && Build.VERSION.PREVIEW_SDK_INT > 0)) {
                var cls: Class<*>? = View::class.java
                val name = View::class.java.toString() + "#" + "mAttachInfo"
                // The cache key is View's class string plus "#mAttachInfo"; both the read and the
                // later write lock on the map itself.
                val field = synchronized(ReflectionCache.fieldCache) {
                    ReflectionCache.fieldCache[name]
                }
                if (field == null) {
                    // Climbs from View through its superclasses until one declares mAttachInfo; if
                    // none does, cls ends as null and declaredField stays null.
                    while (cls != null) {
                        try {
                            declaredField = cls.getDeclaredField("mAttachInfo")
                            if (!declaredField!!.isAccessible) {
                                declaredField.isAccessible = true
                            }
                            synchronized(ReflectionCache.fieldCache) {
                                ReflectionCache.fieldCache[name] = declaredField
                            }
                            break
                        } catch (e: NoSuchFieldException) {
                            cls = cls.superclass
                        }
                    }
                } else {
                    if (!field.isAccessible) {
                        field.isAccessible = true
                    }
                    declaredField = field
                }
            } else {
                try {
                    val getDeclaredField =
                        Class::class.java.getDeclaredMethod(
                            "getDeclaredField",
                            *arrayOf(String::class.java)
                        )
                    // Unlike the branch above, this resolves the field on View::class.java only
                    // and does not walk superclasses or use the shared cache.
                    declaredField = getDeclaredField.invoke(
                        View::class.java,
                        *arrayOf<Any>("mAttachInfo")
                    ) as Field?
                    declaredField!!.isAccessible = true
                } catch (e: Throwable) {
                    declaredField = null
                    try {
                        e.printStackTrace()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            if (declaredField == null) {
                Log.i("TDViewHelper", "not support tmp mAttachInfo")
            }
            declaredField
        }
    }


}
