/*
 * Singleton whose getInstance returns one lazily created NewInstanceFactory, which builds
 * ViewModels through their no-argument constructors.
 */
package com.bytedance.awemeopen.apps.framework.framework.extension

import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel创建工厂类
 */
object ViewModelProviderFactory : ViewModelProvider.NewInstanceFactory() {

    private val instance by lazy {
        ViewModelProvider.NewInstanceFactory()
    }

    fun getInstance(): ViewModelProvider.Factory {
        return instance
    }
}
