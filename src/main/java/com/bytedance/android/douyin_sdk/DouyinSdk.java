/*
 * Singleton entry point that must be initialized once, on the main thread, before its other calls
 * are allowed. initialize sets the initialized flag, passes the config to the AwemeOpenSdkWrapper,
 * then starts a background thread that downloads init material into the app's files directory.
 * When material arrives, auth, the wrapper's material callback and live SDK init are posted back
 * to the main thread; a null result instead reports failure to the wrapper. Device id, ad
 * notification, feed fragment and feed activity calls each pass main-thread and initialization
 * checks, then go to the same wrapper.
 */
package com.bytedance.android.douyin_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.e;
import android.util.Log;

import androidx.concurrent.futures.a_2;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.douyin_sdk.internal.PPEHelper;
import com.bytedance.android.douyin_sdk.internal.awemeopen.AwemeOpenSdkWrapper;
import com.bytedance.android.douyin_sdk.internal.live.LiveSdkWrapper;
import com.bytedance.android.douyin_sdk.video.feed.FeedActivityConfig;
import com.bytedance.android.douyin_sdk.video.feed.FeedFragmentConfig;
import com.bytedance.android.douyin_sdk.video.feed.IFeedFragment;
import com.bytedance.android.dy.saas.auth.DouyinAuthManager;
import com.bytedance.android.dy.saas.paramsfetcher.material.ConfigParams;
import com.bytedance.android.dy.saas.paramsfetcher.material.ILiveMaterialGet;
import com.bytedance.android.dy.saas.paramsfetcher.material.LiveInitMaterialManager;

import java.io.File;

public class DouyinSdk {

    public final static int VERSION_CODE = 10000;
    public final static String VERSION_NAME = "1.0.0";

    private final static String MATERIAL_DOWNLOAD_DIR_PATH = "dysdk/materials";

    /**
     * Volatile makes the flag written by initialize visible across threads; it is set once and
     * never cleared, so a second initialize always throws.
     */
    private volatile boolean mIsInitialized = false;

    private final AwemeOpenSdkWrapper mAwemeOpenSdkWrapper = new AwemeOpenSdkWrapper();

    private final LiveSdkWrapper mLiveSdkWrapper = new LiveSdkWrapper();

    public static class Holder {
        /**
         * The nested holder's class initialization creates the single instance on the first
         * getInstance call, which the JVM runs once even under concurrent calls.
         */
        private final static DouyinSdk INSTANCE = new DouyinSdk();

        private Holder() {
        }
    }

    private DouyinSdk() {
    }

    public static DouyinSdk getInstance() {
        return Holder.INSTANCE;
    }

    public void initialize(SdkInitConfig config) {
        checkMainThread("DouyinSdk.initialize(...)");
        if (mIsInitialized) {
            throw new IllegalStateException("`DouyinSdk.initialize(...)` should only be called once.");
        }
        checkParamsNonNull(config, "SdkInitConfig");
        // The flag is set before wrapper init and the material fetch start, so a repeat call is
        // rejected even if those later steps throw.
        mIsInitialized = true;
        mAwemeOpenSdkWrapper.init(config);
        fetchInitMaterial(config);
    }

    /**
     * Get device id.
     *
     * @return String device id.
     */
    public String getDeviceId() {
        checkMainThread("DouyinSdk.getDeviceId(...)");
        checkInitialized("DouyinSdk.getDeviceId(...)");
        return mAwemeOpenSdkWrapper.getDeviceId();
    }

    /**
     * Notify TTAd load finish.
     */
    public void notifyTTAdLoadFinished() {
        checkMainThread("DouyinSdk.notifyTTAdLoadFinished(...)");
        checkInitialized("DouyinSdk.notifyTTAdLoadFinished(...)");
        mAwemeOpenSdkWrapper.onTTAdLoadFinished();
    }

    /**
     * Create an embedded feed fragment.
     *
     * @param activity FragmentActivity.
     * @return Instance of IFeedFragment.
     */
    public IFeedFragment createFeedFragment(FragmentActivity activity) {
        return createFeedFragment(activity, null);
    }

    /**
     * Create an embedded feed fragment.
     *
     * @param activity FragmentActivity.
     * @param config   A FeedFragmentConfig instance.
     * @return Instance of IFeedFragment.
     */
    public IFeedFragment createFeedFragment(FragmentActivity activity, FeedFragmentConfig config) {
        checkMainThread("DouyinSdk.createFeedFragment(...)");
        checkInitialized("DouyinSdk.createFeedFragment(...)");
        checkParamsNonNull(activity, "Activity");
        // A null config falls back to a default built by the Builder with no options set.
        if (config == null) {
            config = new FeedFragmentConfig.Builder().build();
        }
        return mAwemeOpenSdkWrapper.createFeedFragment(activity, config);
    }

    /**
     * Open the feed activity.
     *
     * @param context Context.
     */
    public void openFeedActivity(Context context) {
        openFeedActivity(context, null);
    }

    /**
     * Open the feed activity.
     *
     * @param context Context.
     * @param config  A FeedActivityConfig instance.
     */
    public void openFeedActivity(Context context, FeedActivityConfig config) {
        checkMainThread("DouyinSdk.openFeedActivity(...)");
        checkInitialized("DouyinSdk.openFeedActivity(...)");
        checkParamsNonNull(context, "Context");
        if (config == null) {
            config = new FeedActivityConfig.Builder().build();
        }
        mAwemeOpenSdkWrapper.openFeedActivity(context, config);
    }

    private void checkParamsNonNull(Object o, String msg) {
        if (o == null) {
            throw new IllegalArgumentException(a_2.c(msg, " must not be null."));
        }
    }

    private void checkInitialized(String method) {
        if (!mIsInitialized) {
            throw new IllegalStateException(e.c("You should call `DouyinSdk.initialize(...) before calling ", method, ".`"));
        }
    }

    private void checkMainThread(String method) {
        // Compares the current thread's Looper with the main Looper; a background thread without a
        // Looper gets null here and also fails.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(e.c("You should call `", method, "` on the main thread."));
        }
    }

    /**
     * Starts a new thread each call, but initialize allows only one call, so only one fetch runs
     * per process.
     */
    private void fetchInitMaterial(final SdkInitConfig config) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(config.application.getFilesDir(), MATERIAL_DOWNLOAD_DIR_PATH);
                // Creates dysdk/materials under the app's files directory when absent; its
                // absolute path is the manager's download location.
                if (!file.exists()) {
                    file.mkdirs();
                }
                LiveInitMaterialManager manager = new LiveInitMaterialManager();
                manager.setPPEHeader(PPEHelper.INSTANCE.getPPEHeader(config.application));
                manager.run(config.appId, config.application, file.getAbsolutePath(),
                        new ILiveMaterialGet() {
                    @Override
                    public void onMaterialGet(final ConfigParams params) {
                        // A null result means loading failed, and that is reported to the wrapper
                        // from the callback's own thread rather than posted to the main thread.
                        if (params == null) {
                            mAwemeOpenSdkWrapper.onInitMaterialLoadFailed();
                            return;
                        }
                        // Every success step runs on the main thread, in order: auth, wrapper
                        // notification, then live init.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Auth is set up with the fetched client key only when the config
                                // supplies no authInjection.
                                if (config.authInjection == null) {
                                    DouyinAuthManager.INSTANCE.init(config.application, params.clientKey);
                                }
                                mAwemeOpenSdkWrapper.onInitMaterialLoaded(params);
                                // Live init starts only after the wrapper has the material; its
                                // finish callback tells the wrapper the live plugin has loaded.
                                mLiveSdkWrapper.init(config, new LiveSdkWrapper.ILiveInitFinishCallback() {
                                    @Override
                                    public void onLiveInitFinished() {
                                        Log.d("zeus/Live", "onLiveInitFinish");
                                        mAwemeOpenSdkWrapper.onLivePluginLoaded();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }).start();
    }

}
