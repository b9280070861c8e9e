package com.bytedance.awemeopen.export.api;

import android.app.Activity;

import com.bytedance.awemeopen.AosPhotoConfig;
import com.bytedance.awemeopen.AosPlayer;
import com.bytedance.awemeopen.AutoPlayConfig;
import com.bytedance.awemeopen.BaseService;
import com.bytedance.awemeopen.CacheConfig;
import com.bytedance.awemeopen.DownloadConfig;
import com.bytedance.awemeopen.FeatureConfig;
import com.bytedance.awemeopen.DebugConfig;
import com.bytedance.awemeopen.FeedConfigProvider;
import com.bytedance.awemeopen.FeedPageStyle;
import com.bytedance.awemeopen.FeedbackConfig;
import com.bytedance.awemeopen.FpsMonitor;
import com.bytedance.awemeopen.ImpressionHelper;
import com.bytedance.awemeopen.PendantCallback;
import com.bytedance.awemeopen.PlayerConfig;
import com.bytedance.awemeopen.ShareConfig;
import com.bytedance.awemeopen.export.api.pagetransition.AosPageTransition;
import com.bytedance.awemeopen.export.api.share.ISharePanel;

/**
 * The host's configuration of the content pages, registered with ServiceManager; AosExtConfig
 * reads it (or AosConfigServiceDefaultImpl when none is registered).
 */
public interface AosConfigService extends BaseService {

    boolean isAvailable();

    /** How sign-in asks the user: 1 the SDK confirms, else the host grants (0 when the host sets none). */
    default int loginAuthMode() {
        return 0;
    }

    FeedConfigProvider getFeedConfigProvider();

    /** The host's style of the recommend feed's top and bottom bars (none by default). */
    default FeedPageStyle getFeedPageStyle() {
        return null;
    }

    /** Whether the feed pages hide their bottom bar (shown by default). */
    default boolean isHideBottomBar() {
        return false;
    }

    /** Whether the feed's player fills the whole screen, as FeedPageConfig.fullScreen by default. */
    default boolean isFullScreenMode() {
        return true;
    }

    ImpressionHelper getImpressionHelper();

    void openSchema(Activity activity, String schema);

    AosPageTransition getPageTransition();

    PendantCallback getPendantCallback();

    DebugConfig getDebugConfig();

    ISharePanel getSharePanel();

    PlayerConfig getPlayerConfig();

    boolean isFeatureEnabled();

    ShareConfig getShareConfig();

    AosPhotoConfig getPhotoConfig();

    int getVersionCode();

    AutoPlayConfig getAutoPlayConfig();

    FpsMonitor getFpsMonitor();

    FeedbackConfig getFeedbackConfig();

    /** Whether a profile's works grid marks and scrolls to the item the profile was entered from. */
    default boolean isRecentlySeeEnabled() {
        return false;
    }

    /** The right bar's collect button; none set keeps it on. */
    default AosCollectConfig getCollectConfig() {
        return null;
    }

    /** The avatar's follow button. */
    default AosFollowConfig getFollowConfig() {
        return new AosFollowConfig(true);
    }

    /** Whether the feed starts without waiting for the launch config (prepare answers at once). */
    default boolean shouldSkipConfig() {
        return true;
    }

    default FeatureConfig getFeatureConfig() {
        return new FeatureConfig();
    }

    default DownloadConfig getDownloadConfig() {
        return new DownloadConfig();
    }

    default CacheConfig getCacheConfig() {
        return new CacheConfig();
    }

    /** The player the feed plays with (0 by default). */
    default int getPlayerType() {
        return 0;
    }

    /** Gets the launch config, then calls the listener with the player it describes. */
    void prepare(ConfigPrepareListener callback);

    interface ConfigPrepareListener {
        void onPrepared(AosPlayer config);

        void onFailed();
    }
}
