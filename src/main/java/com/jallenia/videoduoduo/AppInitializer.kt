/*
 * An App Startup initializer whose create does nothing and which declares no dependent
 * initializers.
 */
package com.jallenia.videoduoduo

import android.content.Context
import androidx.startup.Initializer

class AppInitializer : Initializer<Unit> {
    override fun create(context: Context) {

    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // 这里要声明其他依赖的initializer.如果不需要其他initializer，返回空的Mutable
        return mutableListOf()
    }
}
