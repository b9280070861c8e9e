/*
 * Hosts one draw ad in a FrameLayout. bindData asks AdManager to load ad data, and bindAd hands
 * the first loaded ad to five controllers built over the inflated layout. The host then drives
 * playback through start, pause, resume and stop, while the onPlay callbacks forward play events
 * to the IMetaAdListener with ad parameters and to AdEventReporter. Three flags are shared across
 * these calls: bound turns true once loading ends either way, resumed records whether the host
 * last started or resumed the view, and destroyed keeps a late load from binding. On completion an
 * end card may appear, and PlayTimer later calls onTimeout to reset the view or to ask to scroll
 * on.
 */
package com.bytedance.sdk.metaad.draw;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.awemeopen.R;
import com.bytedance.sdk.metaad.api.IMetaAdListener;
import com.bytedance.sdk.metaad.api.IMetaAdView;
import com.bytedance.sdk.metaad.api.MetaAdModel;
import com.bytedance.sdk.metaad.api.MetaAdViewModel;
import com.bytedance.sdk.metaad.proguard.manager.AdManager;
import com.bytedance.sdk.metaad.proguard.loader.AdData2;
import com.bytedance.sdk.metaad.proguard.loader.AdLoader;
import com.bytedance.sdk.metaad.proguard.openad.AdUtils;
import com.bytedance.sdk.metaad.proguard.drawad.AdContentSwitcher;
import com.bytedance.sdk.metaad.proguard.drawad.CoverOverlayController;
import com.bytedance.sdk.metaad.proguard.drawad.DrawCardController;
import com.bytedance.sdk.metaad.proguard.drawad.DrawCommAdController;
import com.bytedance.sdk.metaad.proguard.drawad.LiveEntryController;
import com.bytedance.sdk.metaad.proguard.settings.SettingsStore;
import com.bytedance.sdk.metaad.utils.AdEventReporter;
import com.bytedance.sdk.metaad.utils.Checks;
import com.bytedance.sdk.metaad.utils.Logger;
import com.bytedance.sdk.metaad.utils.MainThreadHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * draw 广告的 view 实现
 */
public class DrawAdView extends FrameLayout implements DrawAdPlayer, MainThreadHandler.Callback2, PlayTimer.TimeoutListener, IMetaAdView {
    private static final String TAG = "DrawAdView";

    /**
     * Set by bindData; getRequestId returns an empty string while it is null.
     */
    private MetaAdViewModel adViewModel;
    /**
     * Only createView sets this, and bindData, the onPlay callbacks, stop and the click callbacks
     * call getCodeId on it without a null check, so it must be set before any of them run.
     */
    private MetaAdModel adModel;
    /**
     * 广告事件回调
     */
    private IMetaAdListener adListener;
    //底部偏移
    private int bottomOffset = 0;
    /**
     * True once the load callback has run, whether it succeeded or failed; destroy releases
     * modules only while it is true, and start, stop, pause and resume leave the controllers alone
     * while it is false.
     */
    private boolean bound = false;
    /**
     * Whether the host last called start or resume rather than pause or stop; bindAd reads it so
     * an ad that arrives after start begins playing at once.
     */
    private boolean resumed = false;
    /**
     * Set by destroy and cleared by bindData; while it is set bindAd leaves currentAd null, so a
     * load that finishes after destroy binds nothing.
     */
    private boolean destroyed = false;

    /**
     * 当前广告
     */
    private AdData2 currentAd;

    /**
     * Counts down the end card; onPlayComplete schedules it with this view as its listener.
     */
    private final PlayTimer playTimer = new PlayTimer();

    /**
     * All five controllers are created in initViews, each receives the same ad in bindAd, and
     * pauseModules and releaseModules reset or release them together.
     */
    private AdContentSwitcher actionModule;

    private DrawCardController videoModule;

    private CoverOverlayController endCardModule;

    private DrawCommAdController marqueeModule;

    private LiveEntryController interactionModule;

    public DrawAdView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Runs from the constructor, so every controller exists before any other method uses it; the
     * layout is inflated into this view before they are built.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.meta_layout_draw_ad_view, this);
        videoModule = new DrawCardController(this);
        endCardModule = new CoverOverlayController(this);
        marqueeModule = new DrawCommAdController(this);
        interactionModule = new LiveEntryController(this);
        actionModule = new AdContentSwitcher(this);
    }

    /**
     * 重置广告状态，恢复到初始状态
     */
    @Override
    public void reset() {
        // Unlike start, this does not check bound or currentAd and does not start marquee
        // animations.
        pauseModules();
        actionModule.resumePlayback();
    }

    /**
     * Builds the map passed to every listener callback: ad_id from the model, request_id from the
     * current ad, then the ad's extra info, whose keys can overwrite the first two. With no ad
     * bound the map is empty; if a step throws, whatever was collected so far is returned.
     */
    private Map<String, Object> getAdParams() {
        Map<String, Object> adInfo = new HashMap<>();
        try {
            if (currentAd != null) {
                if (adModel != null)
                    adInfo.put("ad_id", adModel.getCodeId());
                adInfo.put("request_id", AdUtils.getRequestId(currentAd));
                adInfo.putAll(currentAd.getExtraInfo());
            }
        } catch (Exception e) {
        }
        return adInfo;
    }

    /**
     * Marquee animations run only for interactive ads, that is ad type 2 with material type 166;
     * playback then resumes either way.
     */
    private void restartPlayback() {
        if (isInteractive()) {
            marqueeModule.startAnimations();
        }
        actionModule.resumePlayback();
    }

    @Override
    public void handleMessage(Message msg) {
        // do nothing
    }

    private void setAdModel(MetaAdModel model) {
        this.adModel = model;
    }

    /**
     * 绑定数据，初始化 UI，加载广告等
     */
    @Override
    public void bindData(MetaAdViewModel adViewModel) {
        Logger.debug(TAG, "bind data");
        Checks.checkNotNull(adViewModel, "adViewModel can not be null");

        this.adViewModel = adViewModel;
        this.adListener = adViewModel.getMetaAdListener();
        this.bottomOffset = adViewModel.getBottomOffset();

        // 准备工作：重置相关状态 （主要是重置 destroy 和 bound 状态）
        bound = false;
        // Clearing destroyed lets a destroyed view be bound again, and releaseModules drops
        // whatever the previous ad set up before the new load starts.
        destroyed = false;
        releaseModules();
        AdEventReporter.reportAdReq(adModel.getCodeId(), this.adViewModel.getRequestId());
        // 加载广告数据
        AdManager.getInstance().loadAd(adModel, adViewModel.getRawData(), new AdLoader.LoadCallback() {
            @Override
            public void onAdLoaded(List<AdData2> ads) {
                // Only the first ad is used; a null or empty list binds null, which leaves the
                // view empty.
                AdData2 ad = null;
                if (ads != null && !ads.isEmpty()) {
                    ad = ads.get(0);
                }
                // 绑定广告数据到视图
                bindAd(ad);
                // 标记为已绑定
                bound = true;
                AdEventReporter.reportAdReqSuccess(adModel.getCodeId(), DrawAdView.this.adViewModel.getRequestId());
            }

            @Override
            public void onError(int code, String errorMsg) {
                // 加载失败
                bound = true;
                // On failure the view counts as bound with no ad, so start, stop, pause and resume
                // return early because currentAd is null.
                bindAd((AdData2) null);
                bound = true;
                AdEventReporter.reportSendFail(adModel.getCodeId(), DrawAdView.this.adViewModel.getRequestId());
            }
        });
    }

    /**
     * 释放资源，回收对象等
     */
    @Override
    public void destroy() {
        Logger.debug(TAG, "destroy");
        // destroyed is set first so that a load finishing later is ignored by bindAd; nothing is
        // released when no load has finished, since bindData released everything before loading.
        destroyed = true;
        if (bound) {
            releaseModules();
            bound = false;
        }
    }

    @Override
    public void onPlayStart() {
        marqueeModule.showMarquee();
        if (adListener != null)
            adListener.onAdPlayStart(getAdParams());
        AdEventReporter.reportAdPlay(adModel.getCodeId(), adViewModel.getRequestId());
    }

    @Override
    public void onPlayPause() {
        if (adListener != null) {
            adListener.onAdPlayPause(getAdParams());
        }
    }

    @Override
    public void onPlayStop() {
        marqueeModule.pauseMusic();
        if (adListener != null) {
            adListener.onAdPlayStop(getAdParams());
        }
    }

    @Override
    public void onPlayComplete() {
        // The end card shows only if settings enable it with a positive show time, the ad is not
        // interactive and actionModule reports a native video. Example: enabled, show time 3000,
        // mode 1 gives a visible card, and after 3000 ms onTimeout resets and sends onAdEnd; with
        // show time 0 the card stays hidden and onAdEnd is sent at once.
        boolean endcardShow = SettingsStore.getInstance().isEndcardShow();
        int mode = SettingsStore.getInstance().getPlayMode();
        int endcardShowTime = SettingsStore.getInstance().getEndcardShowTime();
        boolean showEndcard = endcardShow && endcardShowTime > 0 && !isInteractive() && actionModule.isNativeVideo();

        endCardModule.setVisible(showEndcard);
        if (showEndcard) {
            AdEventReporter.reportEndcardShow(adModel.getCodeId(), adViewModel.getRequestId());
        }

        if (adListener != null) {
            adListener.onAdPlayComplete(getAdParams());
        }

        // When the card shows, onAdEnd waits for onTimeout; with mode 0 or any mode other than 1
        // and 2 nothing is scheduled, so neither timeout nor onAdEnd follows from here.
        if (showEndcard) {
            // 模式 0：不自动处理；1：到时重置；2：到时滑到下一条
            if (mode == 0) {
                // nothing
            } else if (mode == 1) {
                // stop clears any earlier countdown, and with it the listener, which schedule then
                // stores again.
                playTimer.stop();
                playTimer.schedule(this, mode, endcardShowTime);
            } else if (mode == 2) {
                playTimer.stop();
                playTimer.schedule(this, mode, endcardShowTime);
            }
        } else {
            if (adListener != null) {
                adListener.onAdEnd(getAdParams());
            }
        }
    }

    @Override
    public void onPlayContinue() {
        marqueeModule.showMarquee();
        if (adListener != null) {
            adListener.onAdPlayContinue(getAdParams());
        }
    }

    @Override
    public void updateProgress(long progress, long total) {
        videoModule.updateCardByProgress(progress, total);
    }

    /**
     * Lets bindClickAndShow add controller view lists that may be null.
     */
    private <T> List<T> nonNullList(List<T> list) {
        return list != null ? list : new ArrayList<>();
    }

    @Override
    public void onTimeout(int what) {
        // MSG_RESET (mode 1) resets the controllers and restarts playback before ending;
        // MSG_SCROLL_NEXT (mode 2) leaves the view as it is and tells the listener to end and then
        // scroll.
        if (what == PlayTimer.MSG_RESET) {
            pauseModules();
            actionModule.resumePlayback();
            if (adListener != null) {
                adListener.onAdEnd(getAdParams());
            }
        } else if (what == PlayTimer.MSG_SCROLL_NEXT) {
            if (adListener != null) {
                adListener.onAdEnd(getAdParams());
                adListener.onAdPlayCompleteAndScroll(getAdParams());
            }
        }
    }

    /**
     * The only way to set adModel, which bindData needs before it runs.
     */
    public static DrawAdView createView(Context context, MetaAdModel model) {
        DrawAdView drawAdView = new DrawAdView(context);
        drawAdView.setAdModel(model);
        return drawAdView;
    }

    /**
     * A null ad is never interactive.
     */
    public static boolean isInteractiveAd(AdData2 adData2) {
        return adData2 != null && adData2.getAdType() == 2 &&
                adData2.getMaterialType() == 166;
    }

    @Override
    public boolean isInteractive() {
        if (currentAd == null) {
            return false;
        }
        return isInteractiveAd(currentAd);
    }

    /**
     * 绑定广告数据并更新 UI
     */
    public void bindAd(@Nullable AdData2 ad) {
        Logger.debug(TAG, "bind ad");
        // The previous ad is released and currentAd cleared before the checks, so a null ad or a
        // destroyed view ends with no ad bound. The controllers are bound before bindClickAndShow,
        // which collects the views each controller reports.
        releaseModules();
        currentAd = null;
        if (destroyed) return;
        if (ad == null) return;
        currentAd = ad;
        actionModule.bind(ad);
        endCardModule.bind(ad);
        videoModule.bind(ad, bottomOffset);
        marqueeModule.bind(ad, bottomOffset);
        interactionModule.bind(ad);
        bindClickAndShow(ad);
        // If start or resume came before the load finished, playback starts here.
        if (resumed) {
            restartPlayback();
        }
    }

    /**
     * 绑定点击和展示事件给广告
     */
    private void bindClickAndShow(AdData2 ad) {
        // Hidden and click views of every controller are all registered as clickable; the creative
        // list stays empty.
        List<View> clickableViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        clickableViews.addAll(nonNullList(actionModule.getHiddenViews()));
        clickableViews.addAll(nonNullList(endCardModule.getHiddenViews()));
        clickableViews.addAll(nonNullList(videoModule.getHiddenViews()));
        clickableViews.addAll(nonNullList(marqueeModule.getHiddenViews()));
        clickableViews.addAll(nonNullList(interactionModule.getHiddenViews()));

        clickableViews.addAll(nonNullList(actionModule.getClickViews()));
        clickableViews.addAll(nonNullList(endCardModule.getClickViews()));
        clickableViews.addAll(nonNullList(videoModule.getClickViews()));
        clickableViews.addAll(nonNullList(marqueeModule.getClickViews()));
        clickableViews.addAll(nonNullList(interactionModule.getClickViews()));
        ad.registerViews(this, clickableViews, creativeViews, new AdData2.AdInteractionCallback() {
            @Override
            public void onAdClick(View v, AdData2 ad2) {
                // The clicked view's type comes from getViewIndex and goes with the click report.
                int types = getViewIndex(v);
                if (adListener != null) {
                    adListener.onAdClicked(getAdParams());
                }
                AdEventReporter.reportAdClick(adModel.getCodeId(), adViewModel.getRequestId(), types);
            }

            @Override
            public void onAdShow(View v, AdData2 ad2) {
                int types = getViewIndex(v);
                if (adListener != null) {
                    adListener.onAdClicked(getAdParams());
                }
                AdEventReporter.reportAdClick(adModel.getCodeId(), adViewModel.getRequestId(), types);
            }

            @Override
            public void onAdRender(AdData2 ad2) {
                // The listener's onAdShow and the show report are sent when the ad reports that it
                // has rendered.
                if (adListener != null)
                    adListener.onAdShow(getAdParams());
                AdEventReporter.reportAdShow(adModel.getCodeId(), adViewModel.getRequestId());
            }
        });
    }

    public int getViewIndex(View v) {
        // Asks marqueeModule, then endCardModule, then videoModule, keeping the first non-negative
        // answer; a view none of them knows maps to 0. Example: -1 from marqueeModule and 3 from
        // endCardModule give 3 without asking videoModule; -1 from all three gives 0.
        int adTypes = marqueeModule.getAvatarIndex(v);
        if (adTypes < 0) {
            adTypes = endCardModule.resolveClickType(v);
        }
        if (adTypes < 0) {
            adTypes = videoModule.getViewType(v);
        }
        adTypes = Math.max(adTypes, 0);
        return adTypes;
    }

    public void pauseModules() {
        actionModule.reset();
        videoModule.reset();
        endCardModule.reset();
        marqueeModule.reset();
        interactionModule.reset();
        // Clearing the timer also drops any pending end-card timeout and its listener; reset,
        // start, stop and the MSG_RESET timeout all go through here.
        playTimer.clear();
    }

    public void releaseModules() {
        // Called by bindData and bindAd before a new ad and by destroy at teardown.
        playTimer.release();
        actionModule.release();
        videoModule.release();
        endCardModule.release();
        marqueeModule.release();
        interactionModule.release();
    }

    /**
     * 暂停广告
     */
    @Override
    public void pause() {
        Logger.debug(TAG, "pause");
        resumed = false;
        // The timer is paused even with no ad bound, keeping what remains of the end-card
        // countdown; the play button shows only when an ad is bound and the end card is hidden.
        playTimer.pause();
        if (!bound || currentAd == null || endCardModule.isVisible()) {
            return;
        }

        actionModule.showPlayButton();
    }

    /**
     * 恢复广告
     */
    @Override
    public void resume() {
        Logger.debug(TAG, "resume");
        resumed = true;
        // Re-posts any countdown saved by pause; while the end card is visible playback is not
        // resumed, so the card stays.
        playTimer.resume();
        if (!bound || currentAd == null || endCardModule.isVisible()) {
            return;
        }
        actionModule.onPlayed();
    }

    @Override
    public void setMarqueeVisible(boolean visible) {
        marqueeModule.setMusicNameVisible(visible);
    }

    /**
     * 启动或重新启动广告
     */
    @Override
    public void start() {
        Logger.debug(TAG, "start");
        // resumed is set before the bound check, so an ad bound later still starts playing.
        resumed = true;
        if (!bound || currentAd == null) {
            return;
        }
        pauseModules();
        restartPlayback();
    }

    /**
     * 停止广告
     */
    @Override
    public void stop() {
        Logger.debug(TAG, "stop");
        resumed = false;
        // The timer is cleared so no end-card timeout fires after stop, and the close is reported
        // even when nothing is bound.
        playTimer.clear();
        AdEventReporter.reportAdClose(adModel.getCodeId(), adViewModel.getRequestId());
        if (!bound || currentAd == null) {
            return;
        }
        actionModule.onPaused();
        pauseModules();
    }

    @Override
    public String getCodeId() {
        // Empty string when no model is set.
        return adModel != null ? adModel.getCodeId() : "";
    }

    @Override
    public String getRequestId() {
        return adViewModel != null ? adViewModel.getRequestId() : "";
    }

    @Override
    public View getView() {
        return this;
    }


}
