/*
 * Named key-value stores backed by MMKV, one instance per name, kept in a static map for the life
 * of the process. getInstance maps a blank name to the default store name, then returns the cached
 * instance or creates one; the whole method holds the class lock, so two threads asking for a new
 * name get the same object. Reads and writes go straight to that name's MMKV store.
 */
package com.bytedance.sdk.metaad.proguard.storage;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.bytedance.sdk.metaad.utils.AppContext;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public final class KvStore {

    private final static HashMap<String, KvStore> instances = new HashMap<>();


    private final MMKV mmkv;


    private KvStore(String name) {
        // Runs before mmkvWithID for every new name, so the native store is set up before any
        // store is opened.
        MMKV.initialize(AppContext.getContext());
        mmkv = MMKV.mmkvWithID(name);
    }

    public static synchronized KvStore getInstance(String name) {
        // Null, empty or whitespace-only names all land here, so they share the store that
        // KvStoreFactory.defaultStore returns.
        if (isBlank(name)) {
            name =  "metaad_sp_default";
        }
        KvStore kvStore = instances.get(name);
        if (kvStore == null) {
            synchronized (KvStore.class) {
                kvStore = instances.get(name);
                if (kvStore == null) {
                    kvStore = new KvStore(name);
                    instances.put(name, kvStore);
                }
            }
        }
        return kvStore;
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        final int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("CommitPrefEdits")
    public void putString(@NonNull String key, String value) {
        // The editor's put is the whole write here; no commit or apply follows, and the lint check
        // that flags that is suppressed.
        mmkv.edit().putString(key, value);
    }

    public String getString(@NonNull String key) {
        // A missing key reads back as the empty string, not null.
        return getString(key, "");
    }

    @SuppressLint("CommitPrefEdits")
    public void putLong(@NonNull String key, long value) {
        mmkv.edit().putLong(key,value);
    }

    /**
     * @param key          键
     * @param defaultValue 数据
     * @return String
     */
    public String getString(@NonNull String key, String defaultValue) {
        return mmkv.getString(key, defaultValue);
    }
    public long getLong(@NonNull String key, long defaultValue) {
        return mmkv.getLong(key, defaultValue);
    }
}
