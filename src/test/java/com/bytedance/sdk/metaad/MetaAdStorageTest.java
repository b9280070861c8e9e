/*
 * Checks under Robolectric that the settings key-value store returns a long it was given, and that
 * settings applied to the settings cache are saved to the store's "cfg_data" entry and come back
 * on a later load. The shared app context is set first, before any store or cache is touched. The
 * cache is loaded once before the new settings are applied and once after they are saved.
 */
package com.bytedance.sdk.metaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.bytedance.sdk.metaad.proguard.settings.SettingsCache;
import com.bytedance.sdk.metaad.proguard.settings.SettingsConfig;
import com.bytedance.sdk.metaad.proguard.storage.KvStore;
import com.bytedance.sdk.metaad.proguard.storage.KvStoreFactory;
import com.bytedance.sdk.metaad.utils.AppContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetaAdStorageTest {

    @Test
    public void settingsFromTheServerAreSavedAndReadBack() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        KvStore store = KvStoreFactory.settingsStore();
        store.putLong("n", 7L);
        assertEquals(7L, store.getLong("n", 0L));

        SettingsCache cache = SettingsCache.getInstance();
        cache.load();
        JsonObject json = JsonParser.parseString("{\"play_mode\":2}").getAsJsonObject();
        SettingsConfig config = new SettingsConfig();
        config.parse(json);
        cache.applySettings(true, json, config);
        // The save is waited for rather than assumed done: this polls every 100 ms, for at most 50
        // rounds or about 5 s, and stops as soon as cfg_data is non-empty.
        for (int i = 0; i < 50 && store.getString("cfg_data").isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(100);
        }
        assertNotNull(store.getString("cfg_data"));

        // Loading again after the save must give back play_mode 2, the value put in above.
        cache.load();
        assertEquals(2, cache.getSettings().getJson().get("play_mode").getAsInt());
    }
}
