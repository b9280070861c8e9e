/*
 * Fixed names for three shared stores; each call goes through KvStore.getInstance, so repeated
 * calls return the same cached instance.
 */
package com.bytedance.sdk.metaad.proguard.storage;

public class KvStoreFactory {


    public static KvStore defaultStore() {
        return KvStore.getInstance("metaad_sp_default");
    }

    public static KvStore timeDiffStore() {
        return KvStore.getInstance("metaad_sp_time_diff");
    }

    public static KvStore settingsStore() {
        return KvStore.getInstance("metaad_sp_settings");
    }
}
