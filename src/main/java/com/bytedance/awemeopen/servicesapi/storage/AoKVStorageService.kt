package com.bytedance.awemeopen.servicesapi.storage

import android.content.Context
import android.content.SharedPreferences
import com.bytedance.awemeopen.BaseService

/**
 * Key-value storage of the SDK, one named store per name.
 */
interface AoKVStorageService : BaseService {
    fun getKVStorage(context: Context, name: String): SharedPreferences
}
