/*
 * Returns a SharedPreferences store by name from the AoKVStorageService registered with
 * ServiceManager, defaulting the context to AoContext's application.
 */
package com.bytedance.awemeopen

import android.app.Application
import android.content.SharedPreferences

import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.servicesapi.storage.AoKVStorageService

object SharedPreferencesHelper {
    /**
     * context must be application context
     */
    fun getSharedPreferences(
        context: Application = AoContext.getApplication(),
        name: String
    ): SharedPreferences {
        return ServiceManager.getInstance().getService(AoKVStorageService::class.java)
            .getKVStorage(context, name)
    }
}
