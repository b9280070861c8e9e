/*
 * Drives the card overlay on a draw ad player. bind fills either a live-style small card or the
 * regular small and big cards from an AdData2. updateCardByProgress is fed playback positions and,
 * at thresholds read from SettingsStore, fades in the small card's button, switches it to the
 * active background, then swaps the small card for the big card. Three flags make each of those
 * steps run once; reset clears them and restores the starting visibility. release also hides the
 * overlay and drops the bound data.
 */
package com.bytedance.sdk.metaad.proguard.drawad;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.dy.saas.imageservice.ImageOptions;
import com.bytedance.android.dy.saas.imageservice.ImageUtils;
import com.bytedance.awemeopen.R;
import com.bytedance.sdk.metaad.draw.DrawAdPlayer;
import com.bytedance.sdk.metaad.proguard.loader.AdData2;
import com.bytedance.sdk.metaad.proguard.settings.SettingsStore;
import com.bytedance.sdk.metaad.utils.AdEventReporter;
import com.bytedance.sdk.metaad.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

public class DrawCardController implements AdSectionView {


    /**
     * Root of the overlay in the host view; every other view is looked up inside it, so its
     * visibility shows or hides all cards at once.
     */
    private final View controlLayout;
    private final DrawAdPlayer drawAdHost;

    // 小卡片样式
    private final View smallCardLayout;
    private final View smallCardButtonLayout;
    private final View smallCardButtonIcon;
    private final TextView smallCardButtonTitle;
    private final TextView smallCardButton;
    private final TextView smallCardSource;
    private final TextView smallCardDesc;

    // 直播小卡片样式
    private View liveSmallCardLayout;

    // 大卡片样式
    private final View bigCardLayout;
    private final View bigCardIcon;
    private final TextView bigCardTitle;
    private final TextView bigCardButton;
    private final TextView bigCardDesc;

    /**
     * Null means nothing is bound, and reset, getHiddenViews and getClickViews then do nothing or
     * return empty lists.
     */
    private AdData2 adData;

    private int bottomMargin = 0;

    // 动画相关
    private AlphaAnimation fadeAnimation;
    /**
     * Once-only flags for the three progress steps; only reset sets them back to false.
     */
    private boolean smallCardShown = false;
    private boolean buttonActive = false;
    private boolean bigCardShown = false;

    /**
     * Lazily builds one 500 ms fade from transparent to opaque with an accelerating curve; the
     * same instance is started on both the small button layout and the big card.
     */
    private Animation getFadeAnimation() {
        if (fadeAnimation == null) {
            fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeAnimation.setDuration(500);
            fadeAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeAnimation;
    }


    public DrawCardController(DrawAdPlayer drawAdHost) {
        this.drawAdHost = drawAdHost;
        controlLayout = drawAdHost.getView().findViewById(R.id.meta_draw_ad_control_layout);
        smallCardLayout = controlLayout.findViewById(R.id.meta_draw_video_ad_small_card_layout);
        smallCardButtonLayout = controlLayout.findViewById(R.id.meta_draw_ad_video_small_card_button_layout);
        smallCardButtonIcon = controlLayout.findViewById(R.id.meta_draw_ad_video_small_card_button_icon);
        smallCardButtonTitle = controlLayout.findViewById(R.id.meta_draw_ad_video_small_card_button_title);
        smallCardButton = controlLayout.findViewById(R.id.meta_draw_ad_video_small_card_button);
        // The lookup result is not kept in any field.
        controlLayout.findViewById(R.id.meta_draw_ad_video_small_card_source_layout);
        smallCardSource = controlLayout.findViewById(R.id.meta_draw_ad_video_small_card_source);
        smallCardDesc = controlLayout.findViewById(R.id.meta_draw_ad_video_small_card_desc);
        liveSmallCardLayout = controlLayout.findViewById(R.id.meta_draw_ad_live_small_card_layout);
        bigCardLayout = controlLayout.findViewById(R.id.meta_draw_video_ad_big_card_layout);
        bigCardIcon = controlLayout.findViewById(R.id.meta_draw_ad_video_big_card_icon);
        bigCardTitle = controlLayout.findViewById(R.id.meta_draw_ad_video_big_card_title);
        bigCardButton = controlLayout.findViewById(R.id.meta_draw_ad_video_big_card_button);
        bigCardDesc = controlLayout.findViewById(R.id.meta_draw_ad_video_big_card_desc);
    }

    /**
     * Loads the image at the URL returned by getCodeId into the round icon, center-cropped, and
     * puts source, description and title into the title, button and description views.
     */
    private void bindBigCard() {
        ImageUtils.INSTANCE.loadImage(controlLayout.getContext(), new ImageOptions.Builder()
                .withUrl(adData.getCodeId())
                .withScaleType(ImageView.ScaleType.CENTER_CROP)
                .withTargetView(bigCardIcon)
                .build());
        bigCardTitle.setText(adData.getSource());
        bigCardButton.setText(adData.getDescription());
        bigCardDesc.setText(adData.getTitle());
    }

    private void bindSmallCard() {
        // Hidden here so that updateCardByProgress can fade the button in once the first threshold
        // is reached.
        smallCardButtonLayout.setVisibility(View.GONE);
        ImageUtils.INSTANCE.loadImage(controlLayout.getContext(), new ImageOptions.Builder()
                .withUrl(adData.getCodeId())
                .withScaleType(ImageView.ScaleType.CENTER_CROP)
                .withTargetView(smallCardButtonIcon)
                .build());
        smallCardButtonTitle.setText(adData.getSource());
        smallCardButton.setText(adData.getDescription());
        // Starts with the inactive background; the second progress band switches it to the active
        // one.
        smallCardButton.setBackground(controlLayout.getResources().getDrawable(R.drawable.meta_background_ad_small_card_button_inactive));
        smallCardSource.setText("@" + adData.getSource());
        // The logo is appended after the next layout pass; see setTextWithLogo.
        setTextWithLogo(smallCardDesc, adData.getTitle(), AppContext.getContext().getResources().getDrawable(R.drawable.meta_ad_logo));
    }
    
    /**
     * Records the margin, shows the overlay and picks the style from drawAdHost.isInteractive().
     * The progress flags are not touched, so call reset between plays of the same controller.
     */
    public void bind(AdData2 adData, int bottomMargin) {
        this.bottomMargin = bottomMargin;
        this.adData = adData;
        controlLayout.setVisibility(View.VISIBLE);
        // The cast requires the parent to give the overlay MarginLayoutParams; any other kind
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)controlLayout.getLayoutParams();
        layoutParams.bottomMargin = this.bottomMargin;
        controlLayout.setLayoutParams(layoutParams);

        if (drawAdHost.isInteractive()) {
            liveSmallCardLayout.setVisibility(View.VISIBLE);
            bigCardLayout.setVisibility(View.GONE);
            smallCardLayout.setVisibility(View.GONE);
            // 直播小卡片
            TextView liveSmallTitle = liveSmallCardLayout.findViewById(R.id.meta_draw_ad_live_title);
            TextView liveSmallDesc = liveSmallCardLayout.findViewById(R.id.meta_draw_ad_live_description);
            liveSmallTitle.setText("@" + this.adData.getSource());
            setTextWithLogo(liveSmallDesc, this.adData.getTitle(), AppContext.getContext().getResources().getDrawable(R.drawable.meta_ad_logo));
        } else {
            liveSmallCardLayout.setVisibility(View.GONE);
            bigCardLayout.setVisibility(View.GONE);
            smallCardLayout.setVisibility(View.VISIBLE);
            bindSmallCard();
            bindBigCard();
        }

    }

    @Override
    public void release() {
        // reset runs before adData is cleared because it returns early once adData is null.
        reset();
        controlLayout.setVisibility(View.GONE);
        adData = null;
        bottomMargin = 0;
    }

    @Override
    public List<View> getHiddenViews() {
        List<View> views = new ArrayList<>();
        if (adData == null) {
            return views;
        }
        if (drawAdHost.isInteractive()) {
            views.add(liveSmallCardLayout);
        } else {
            views.add(smallCardLayout);
            views.add(bigCardLayout);
        }
        return views;
    }

    @Override
    public List<View> getClickViews() {
        List<View> views = new ArrayList<>();
        if (adData == null) {
            return views;
        }
        if (drawAdHost.isInteractive()) {
            views.add(liveSmallCardLayout);
        } else {
            views.add(smallCardLayout);
            views.add(smallCardButtonLayout);
            views.add(bigCardLayout);
        }
        return views;
    }

    /**
     * Does nothing for interactive ads. Example with show 3000, change 6000 and big 10000, for a
     * video of 15000: at 4000 the button fades in with the inactive background and a small-card
     * show is reported; at 7000 the button turns active; at 10000 the big card fades in, the small
     * card and the marquee are hidden, and a big-card show is reported. Positions below 3000
     * change nothing.
     */
    public void updateCardByProgress(long currentPosition, long totalDuration) {
        if (drawAdHost.isInteractive()) {
            // 直播样式不随进度切换卡片
            return;
        }
        int showDuration = SettingsStore.getInstance().getSmallCardShowThreshold();
        int changeDuration = SettingsStore.getInstance().getSmallCardChangeThreshold();
        int bigCardShowDuration = SettingsStore.getInstance().getBigCardShowThreshold();
        // Only thresholds ordered show <= change <= big are acted on.
        if (bigCardShowDuration < changeDuration || changeDuration < showDuration) {
            // 数据格式不对的话不处理任何情况
            return;
        }
        // Example: with a big threshold of 10000, a video of 8000 never shows the button or the
        // big card.
        if (totalDuration < bigCardShowDuration) {
            // 视频时长小于大卡片展示时间，大小卡片都不用展示
            return;
        }
        // Each band is guarded by its flag, so repeated ticks in the same band neither restart the
        // fade nor report again.
        if (currentPosition >= showDuration && currentPosition < changeDuration){
            if (!smallCardShown) {
                smallCardButton.setBackground(controlLayout.getResources().getDrawable(R.drawable.meta_background_ad_small_card_button_inactive));
                smallCardButtonLayout.startAnimation(getFadeAnimation());
                smallCardButtonLayout.setVisibility(View.VISIBLE);
                smallCardShown = true;
                AdEventReporter.reportSmallCardShow(drawAdHost.getCodeId(), drawAdHost.getRequestId());
            }
        } else if (currentPosition >= changeDuration && currentPosition < bigCardShowDuration){
            if (!buttonActive) {
                // Visibility is set here too, so if playback jumps straight into this band the
                // button still appears, already active, though no small-card show is reported.
                smallCardButtonLayout.setVisibility(View.VISIBLE);
                smallCardButton.setBackground(controlLayout.getResources().getDrawable(R.drawable.meta_background_ad_small_card_button_active));
                buttonActive = true;
            }
        } else if (currentPosition >= bigCardShowDuration) {
            if (!bigCardShown) {
                bigCardLayout.startAnimation(getFadeAnimation());
                bigCardLayout.setVisibility(View.VISIBLE);
                smallCardLayout.setVisibility(View.GONE);
                drawAdHost.setMarqueeVisible(false);
                bigCardShown = true;
                AdEventReporter.reportBigCardShow(drawAdHost.getCodeId(), drawAdHost.getRequestId());
            }
        }
    }

    @Override
    public void reset() {
        if (adData == null) {
            return;
        }
        if (drawAdHost.isInteractive()) {
            bigCardLayout.setVisibility(View.GONE);
            smallCardLayout.setVisibility(View.GONE);
            liveSmallCardLayout.setVisibility(View.VISIBLE);
        } else {
            liveSmallCardLayout.setVisibility(View.GONE);
            bigCardLayout.setVisibility(View.GONE);
            smallCardLayout.setVisibility(View.VISIBLE);
            smallCardButtonLayout.setVisibility(View.GONE);
        }
        smallCardShown = false;
        buttonActive = false;
        bigCardShown = false;
    }

    /**
     * Appends two spaces and places the icon over the last one, leaving one space between text and
     * icon. Example: "Buy" becomes "Buy  " with length 5, and the span covers index 4 to 5.
     */
    private static void setSpannedTextWithIcon(String text, Drawable drawable, TextView textView) {
        SpannableString ss = new SpannableString(
                text + "  " // 在末尾插入空格占位，表示图标的位置
        );
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // ImageSpan draws within the drawable's bounds, so without them the icon would have no
        // size.
        drawable.setBounds(0, 0, width, height); // 使用Drawable的原始尺寸
        ImageSpan image = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(image, ss.length() - 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * Shows the plain text at once, then swaps in the text with the icon in a task posted to the
     * view's message queue.
     */
    private void setTextWithLogo(TextView textView, String text, Drawable drawable) {
        textView.setText(text);
        textView.post(() -> {
            setSpannedTextWithIcon(text, drawable, textView);
        });
    }

    /**
     * Compares by identity: 1 for the small button layout, 2 for the big card and -1 for any other
     * view.
     */
    public int getViewType(View view) {
        if (view == smallCardButtonLayout) {
            return 1;
        } else if (view == bigCardLayout) {
            return 2;
        }
        return -1;
    }
}
