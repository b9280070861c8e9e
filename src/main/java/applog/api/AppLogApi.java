/*
 * Declares the full surface of an analytics client: setup through init with an AppConfig2, event
 * tracking, sessions, page and view auto-tracking, header and common-parameter management, user
 * identity and profile, A/B and remote config, and sending data to a server. The interface holds
 * no state; implementations own the context, config and listeners. Listeners and callbacks are
 * registered through paired add and remove methods. Readiness and flush moments are delivered
 * through ThreadTask.
 */
package applog.api;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.exposure.ExposureTracker;

import a3.NetClient;

import b3.SendCallback;

import com.bytedance.applog.Level;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All the Apis of applog
 */
public interface AppLogApi {

    /**
     * Paired with removeRemoteConfigListener; the listener receives the callbacks declared in
     * RemoteConfigListener.
     */
    void addRemoteConfigListener(RemoteConfigListener listener);

    void setObjectProperties(Object target, JSONObject properties);

    String getAppName();

    void setAccount(Account account);

    void setAppName(String appName);

    void setAutoActive(boolean autoActive);

    void startSession();

    void ignoreViewClick(View view);

    void setViewId(View view, String viewId);

    void setContext(Context context);

    void setChannel(String channel);

    String getChannel();

    /**
     * Takes the event names and the flag in one call, so the list and its mode are always set
     * together.
     */
    void setEventFilter(List<String> events, boolean blockList);

    String getServerUrl();

    String getOpenUdid();

    ExposureTracker getExposureTracker();

    void initContext(Context context);

    JSONObject getViewProperties(View view);

    void setViewProperties(View view, JSONObject properties);

    void pauseSession();

    String getCurrentTrace();

    void setSessionInterval(long sessionInterval);

    JSONObject getAbConfig();

    void putHeaderValue(String key, Object value);

    String getRequestUrl();

    void setCustomHeader(Map headers, boolean override, Level level);

    void putCommonParam(String key, String value);

    void resumeSession();

    /**
     * Paired with removeEventListener; listeners get the same event name and nullable JSON params
     * that onEventV3 declares.
     */
    void addEventListener(EventV3Listener listener);

    boolean isActive();

    /**
     * The task may be null, and ThreadTask.execute is marked AnyThread, so a task must not assume
     * it runs on the main thread.
     */
    void setFlushCallback(@Nullable ThreadTask threadTask);

    String appendParams(String url, boolean encode, Level level);

    /**
     * Overload of init that also takes an Activity, which, unlike context and config, carries no
     * non-null annotation.
     */
    void init(@NonNull Context context, @NonNull AppConfig2 config, Activity activity);

    void addViewProperties(View view, JSONObject properties);

    boolean isStarted();

    void trackDialog(Dialog dialog, String pageTag);

    void setUserProperty(String key, String value);

    /**
     * The event name must be non-null while params may be null. Other overloads accept a
     * JSONObject, a priority, or no params at all.
     */
    void trackEvent(@NonNull String event, @Nullable Bundle params);

    void removeRemoteConfigListener(RemoteConfigListener listener);

    void setPageTag(boolean enableMobile, String pageTag);

    String getBdDid();

    void putCommonParams(JSONObject commonParams);

    void trackPage(Object page);

    void clearLastSession();

    void ignorePages(Class<?>... pages);

    void updateHeader(JSONObject header);

    boolean isDebugMode();

    /**
     * Asynchronous variant taking the same nullable Bundle params plus a priority.
     */
    void trackEventAsync(@NonNull String event, @Nullable Bundle params, int priority);

    void trackEvent(@NonNull String event);

    /**
     * Marked AnyThread, so it may be called from any thread; a null task is accepted.
     */
    @AnyThread
    void setReadyCallback(@Nullable ThreadTask threadTask);

    void setSchemeUrl(String url);

    /**
     * T is fixed by the type of defaultValue. The result is annotated Nullable, so callers must
     * handle null even when they pass a non-null default.
     */
    @Nullable
    <T> T getAbConfigValue(String key, T defaultValue);

    String getUserId();

    void trackPages(Class<?>... pages);

    void setTrackUrl(String url);

    <T> T getHeaderValue(String key, T defaultValue, Class<T> type);

    void stopTrace();

    void setMetaData(String metaData);

    void newTrace(String traceId);

    boolean isAutoActive();

    void flush();

    void sendEvent(String event, JSONObject params);

    void trackActivity(Activity activity, JSONObject properties);

    @Deprecated
    String getAid();

    String getAppId();

    Application getContext();

    String getDid();

    /**
     * Nullable, so callers must check for a missing header before reading it.
     */
    @Nullable
    JSONObject getHeader();

    NetClient getNetClient();

    String getSessionId();

    void setTouchPoint(float x, float y, String page);

    void startAutoTrack();

    Map<String, String> getRequestHeaders();

    void endTouchPoint(Activity activity);

    void setNeedRequestRegister(boolean register);

    /**
     * Takes a raw JSONObject payload and a SendCallback, the same signature as sendData.
     */
    void uploadData(JSONObject data, SendCallback callback);

    /**
     * Paired with removeValueCallback; each registered callback receives a timestamp and a string
     * through ValueCallback2.
     */
    void addValueCallback(ValueCallback2 valueCallback);

    /**
     * @param event
     * @param params
     * @param priority if > 0 means high priority. Default is 0. You can send the event to server right away if set
     *                 the priority bigger than 1;
     */
    void trackEvent(@NonNull String event, @Nullable JSONObject params, int priority);

    void setActivityFlag(Activity activity, int flag);

    void setExternalAbVersion(String abVersion);

    void sendData(JSONObject data, SendCallback callback);

    void setHeaderMap(HashMap<String, Object> header);

    void removeValueCallback(ValueCallback2 valueCallback);

    void setRequestUrl(String requestUrl);

    AppConfig2 getConfig();

    void setUserId(String userId);

    void onEventV3(@NonNull String event, @Nullable JSONObject params);

    /**
     * Declares reflection and JSON checked exceptions, so every caller must catch or rethrow them.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException;

    void stopAutoTrack();

    void trackEvent(@NonNull String event, @Nullable JSONObject params);

    void setRequestHeaders(Map<String, String> headers);

    void removeEventListener(EventV3Listener listener);

    void setExtraParams(JSONObject params);

    void setEventInterceptor(EventInterceptor interceptor);

    void setPageName(Object page, String name);

    void start();

    void setUserProfile(JSONObject profile);

    boolean isEncryptEnabled();

    void setUserProfileOnce(JSONObject profile);

    boolean isPageIgnored(Class<?> page);

    void setServerUrl(String url);

    void removeHeaderValue(String key);

    void init(@NonNull Context context, @NonNull AppConfig2 config);

    boolean isViewClickIgnored(View view);

    void registerView(View view);

    void appendUserProfile(JSONObject profile);

    void setNeedEncryptData(boolean needEncryptData);

    boolean isAutoTrackEnabled();

    void setViewName(View view, String name);

    void setDebugMode(boolean debugMode);
}
