package com.bytedance.apm.common.utility

import android.util.Log
import dialog.AppDialog
import java.lang.reflect.ParameterizedType

/**
 * Shared helpers: the one dialog slot that screens show their loading dialog in (b, dismissed and
 * cleared when a screen goes away), the class of a generic base's first type argument (c), and a
 * warning log (f).
 */
object a_2 {

    @JvmField
    var b: AppDialog? = null

    /**
     * The class of the first type argument of the nearest generic superclass of obj, for example
     * the view model class VM of a BaseActivity<VM, DB> subclass.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> c(obj: Any): Class<T> {
        var type = obj.javaClass.genericSuperclass
        var cls: Class<*>? = obj.javaClass
        while (type !is ParameterizedType) {
            cls = cls?.superclass ?: throw IllegalArgumentException("no type argument on ${obj.javaClass}")
            type = cls.genericSuperclass
        }
        var arg = type.actualTypeArguments[0]
        if (arg is ParameterizedType) arg = arg.rawType
        return arg as Class<T>
    }

    @JvmStatic
    @JvmOverloads
    fun f(tag: String, msg: String, e: Throwable? = null) {
        Log.w(tag, msg, e)
    }
}
