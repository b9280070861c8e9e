/*
 * Header loader step that puts the device's oaid map into a JSON object under the key "oaid".
 * fillOaid reads the config from ConfigManager and may skip the lookup. Otherwise it takes the
 * shared Oaid instance from OaidSupplier.provider and starts its load. If the static apiMap is
 * still unset, it waits up to 100 ms on the instance's lock. Elapsed times and the result are
 * logged through AppLogger only when both enabled and debug are set. The boolean result tells the
 * caller whether the step succeeded.
 */
package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import applog.api.AppConfig2;
import applog.Logger;

import com.jallenia.videoduoduo.util.StringUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Oaid的拓展项：向 JSON 写入 oaid
 */
public final class OaidProvider extends HeaderLoader {
    public final Context context;
    public final ConfigManager params;

    public OaidProvider(Context context, ConfigManager params) {
        super(true, false);
        this.context = context;
        this.params = params;
    }

    @Override
    public final boolean fillOaid(JSONObject jsonObject) throws JSONException {
        SharedPreferences sharedPreferences = this.params.preferences;
        AppConfig2 config = this.params.config;
        // A missing config does not skip the lookup; only a present config with abEnabled off
        // returns true, writing nothing yet counting as success.
        if (config != null && !config.abEnabled) {
            return true;
        }
        long start = SystemClock.elapsedRealtime();
        Oaid oaid = (Oaid) OaidSupplier.provider.get(this.context);
        HashMap map;
        if (oaid.available) {
            oaid.load();
            // The logged timeout matches the 100 ms tryLock wait below.
            StringBuilder sb = new StringBuilder("Oaid#getOaid timeoutMills=");
            sb.append(100);
            AppLogger.log(sb.toString());
            // apiMap is static, so once it has been filled, later calls skip the lock wait
            // entirely.
            if (Oaid.apiMap == null) {
                long lockStart = SystemClock.elapsedRealtime();
                boolean locked = false;
                ReentrantLock reentrantLock = oaid.lock;
                // tryLock returns false on timeout; an interruption lands in the catch below and
                // is only logged, never rethrown.
                try {
                    // 最多等待 100 毫秒，让 oaid 加载完成
                    locked = reentrantLock.tryLock(100, TimeUnit.MILLISECONDS);
                    long took = SystemClock.elapsedRealtime() - lockStart;
                    if (AppLogger.enabled && AppLogger.debug) {
                        Logger logger = AppLogger.logger;
                        if (logger != null) {
                            logger.log("Oaid#getOaid locked=" + locked + ", took " + took + " ms", null);
                        } else {
                            Log.d("AppLog", "Oaid#getOaid locked=" + locked + ", took " + took + " ms", null);
                        }
                    }
                } catch (Throwable throwable) {
                    AppLogger.logThrowable(throwable);
                } finally {
                    // Unlock only when tryLock really acquired the lock; unlocking a ReentrantLock
                    // the thread does not hold throws IllegalMonitorStateException.
                    if (locked) {
                        reentrantLock.unlock();
                    }
                }
            }
            if (AppLogger.enabled && AppLogger.debug) {
                Logger logger = AppLogger.logger;
                if (logger != null) {
                    logger.log(StringUtil.builder("Oaid#getOaid return apiMap=").append(Oaid.apiMap).toString(), null);
                } else {
                    Log.d("AppLog", StringUtil.builder("Oaid#getOaid return apiMap=").append(Oaid.apiMap).toString(), null);
                }
            }
            // Read after the wait, so it can still be null if loading did not finish within 100
            // ms.
            map = Oaid.apiMap;
        } else {
            map = null;
        }
        // Measured from before the availability check, so it covers loading and waiting, e.g.
        // roughly 100 ms when the lock wait times out.
        long elapsed = SystemClock.elapsedRealtime() - start;
        if (AppLogger.enabled && AppLogger.debug) {
            Logger logger = AppLogger.logger;
            if (logger != null) {
                logger.log(android.support.v4.media.b_2.a(elapsed, "TrackerDr# getOaid takes ", " ms"), null);
            } else {
                Log.d("AppLog", android.support.v4.media.b_2.a(elapsed, "TrackerDr# getOaid takes ", " ms"), null);
            }
        }
        // The map becomes a nested JSON object; false means no oaid was added because Oaid was
        // unavailable or apiMap stayed null.
        if (map != null) {
            jsonObject.put("oaid", new JSONObject(map));
            return true;
        }
        return false;
    }
}
