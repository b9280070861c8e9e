/*
 * Maps each store name to the context's shared-preferences file of that name, opened in private
 * mode so only this app can read it.
 */
package com.bytedance.awemeopen.infra.plugs.storage

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.awemeopen.servicesapi.storage.AoKVStorageService

/**
 * One private shared-preferences file per store name.
 */
class AoKVStorageServiceImpl : AoKVStorageService {
    override fun getKVStorage(context: Context, name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
