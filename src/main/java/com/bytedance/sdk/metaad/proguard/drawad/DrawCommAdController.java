/*
 * Runs the common layer of a draw ad: avatar, a like button with count, a follow icon, a pulsing
 * live tag, and a music disc with a scrolling marquee. bind shows the layer, applies the bottom
 * margin, hides the follow icon for interactive ads, seeds a random like count, wires the like
 * toggle and loads the ad's image URL into both the avatar and the music icon. The host calls
 * startAnimations/stopAnimations and showMarquee/pauseMusic on its own. reset stops the live tag
 * and shows the music name again, and release also hides the layer and clears the bound ad.
 */
package com.bytedance.sdk.metaad.proguard.drawad;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.dy.saas.imageservice.ImageOptions;
import com.bytedance.android.dy.saas.imageservice.ImageUtils;
import com.bytedance.awemeopen.R;
import com.bytedance.sdk.metaad.draw.DrawAdPlayer;
import com.bytedance.sdk.metaad.draw.DrawAdView;
import com.bytedance.sdk.metaad.proguard.loader.AdData2;
import com.bytedance.sdk.metaad.utils.NumberFormatter;
import com.bytedance.sdk.metaad.utils.view.MetaCircleImageView;
import com.bytedance.sdk.metaad.utils.view.MetaLiveCircleView;
import com.bytedance.sdk.metaad.utils.view.MetaMarqueeView;
import com.bytedance.sdk.metaad.utils.view.MetaMusicLayout;
import com.bytedance.sdk.metaad.utils.view.digg.MetaDiggAnimationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DrawCommAdController implements AdSectionView {

    /**
     * Kept for the controller's lifetime so that stopAnimations can cancel what startAnimations
     * started.
     */
    private final AnimatorSet animatorSet = new AnimatorSet();

    private final View commLayout;
    // 点赞+头像布局
    private final MetaCircleImageView avatarView;
    private final View diggLayout;
    private final FrameLayout diggAnimationLayout;
    private final MetaDiggAnimationView diggAnimationView;
    private final TextView diggCountView;

    // 底部音乐+跑马灯布局
    private final MetaMusicLayout musicLayout;
    private final LinearLayout musicNameLayout;
    private final MetaMarqueeView marqueeView;

    // 直播标
    private final TextView liveTagView;
    private final MetaLiveCircleView liveCircleView;

    private final ImageView followIcon;

    private int bottomMargin;
    private AdData2 adData;
    private DrawAdPlayer drawAdHost;

    /**
     * displayCount is the like count shown, and selected tracks the like toggle; bind resets both.
     */
    private Random random = new Random();
    private int displayCount = 0;
    private boolean selected = false;

    @Override
    public List<View> getHiddenViews() {
        // Returns null rather than an empty list, so callers have to check for null.
        return null;
    }

    @Override
    public List<View> getClickViews() {
        // The follow icon is listed even when bind has hidden it for an interactive ad.
        List<View> views = new ArrayList<>();
        if (adData == null) {
            return views;
        }
        views.add(avatarView);
        views.add(followIcon);
        return views;
    }

    public DrawCommAdController(DrawAdPlayer drawAdHost) {
        this.drawAdHost = drawAdHost;
        commLayout = drawAdHost.getView().findViewById(R.id.meta_draw_ad_comm_layout);
        avatarView = commLayout.findViewById(R.id.meta_avatar_view);
        diggLayout = commLayout.findViewById(R.id.meta_digg_layout);
        diggAnimationLayout = commLayout.findViewById(R.id.meta_digg_animation_layout);
        diggAnimationView = commLayout.findViewById(R.id.meta_digg_animation_view);
        diggCountView = commLayout.findViewById(R.id.meta_digg_count);
        musicLayout = commLayout.findViewById(R.id.meta_draw_item_ad_music_layout);
        musicNameLayout = commLayout.findViewById(R.id.meta_draw_item_ad_music_name_layout);
        marqueeView = commLayout.findViewById(R.id.meta_draw_item_ad_marquee_view);
        liveTagView = commLayout.findViewById(R.id.meta_live_tag);
        liveCircleView = commLayout.findViewById(R.id.meta_iv_live_circle);
        followIcon = commLayout.findViewById(R.id.meta_follow_icon);
    }

    /**
     * nextInt(100) yields 0 to 99, and each branch's share is the size of its range. Example: a
     * draw of 12 falls in the second branch and gives a count from 0 to 1000.
     */
    private int generateRandomCount() {
        int randomNum = random.nextInt(100);
        if (randomNum < 5) {
            // 5% 概率:10w+
            return 100000 + random.nextInt(900001); // 范围: 100,000 至 1,000,000
        } else if (randomNum < 20) {
            // 15% 概率:0到1000
            return random.nextInt(1001); // 范围: 0 至 1000
        } else if (randomNum < 40) {
            // 20% 概率: 1w到10w
            return 10000 + random.nextInt(90001); // 范围: 10,000 至 100,000
        } else {
            // 60% 概率: 1000到1W
            return 1000 + random.nextInt(9001); // 范围: 1,000 至 10,000
        }
    }

    private void updateDiggCount() {
        // Shows displayCount through NumberFormatter, so taps and rebinds always show the current
        // value.
        String countStr = NumberFormatter.format(displayCount, 1);
        diggCountView.setText(countStr);
    }

    /**
     * Shows the live tag and circle, then runs a 500 ms scale pulse (1.05 to 0.9) on the tag and a
     * 500 ms fade (0.5 to 1) on the circle, both reversing forever.
     */
    public void startAnimations() {
        liveTagView.setVisibility(View.VISIBLE);
        liveCircleView.setVisibility(View.VISIBLE);
        ObjectAnimator scaleXAnimator =
                ObjectAnimator.ofFloat(liveTagView, "scaleX", 1.05f, 0.9f)
                        .setDuration(500);
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleYAnimator =
                ObjectAnimator.ofFloat(liveTagView, "scaleY", 1.05f, 0.9f)
                        .setDuration(500);
        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator alphaAnimator =
                ObjectAnimator.ofFloat(liveCircleView, "alpha", 0.5f, 1f).setDuration(500);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.setInterpolator(new AccelerateInterpolator());
        // The set keeps the animators from the first call only; without this check each call would
        // add three more. Animators built on later calls are simply dropped.
        if (animatorSet.getChildAnimations().isEmpty()) {
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        }
        animatorSet.start();
    }


    /**
     * Starts the disc and scrolls a fixed marquee text; pauseMusic undoes both.
     */
    public void showMarquee() {
        musicLayout.play();
        this.marqueeView.setText("@穿山甲创作的原声");
        this.marqueeView.startScroll();
    }

    public void stopAnimations() {
        // Cancelling is needed because the animators repeat without end.
        animatorSet.cancel();
        liveTagView.setVisibility(View.GONE);
        liveCircleView.setVisibility(View.GONE);
    }

    public void pauseMusic() {
        musicLayout.pause();
        marqueeView.stopScroll();
    }

    public void setMusicNameVisible(boolean isVisible) {
        int visibility = isVisible? View.VISIBLE : View.GONE;
        musicNameLayout.setVisibility(visibility);
    }

    @Override
    public void release() {
        // adData is cleared first; reset does not read it, so the order does not matter here.
        adData = null;
        selected = false;
        commLayout.setVisibility(View.GONE);
        reset();
    }

    public void bind(AdData2 adData, int bottomMargin) {
        this.adData = adData;
        this.bottomMargin = bottomMargin;
        commLayout.setVisibility(View.VISIBLE);
        // Interactive ads, as judged by DrawAdView.isInteractiveAd, get no follow icon.
        followIcon.setVisibility(DrawAdView.isInteractiveAd(adData) ? View.GONE : View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)commLayout.getLayoutParams();
        layoutParams.bottomMargin = this.bottomMargin;
        commLayout.setLayoutParams(layoutParams);
        // 重置点赞状态
        selected = false;
        diggAnimationView.setSelected(false);
        displayCount = generateRandomCount();
        updateDiggCount();
        // A new listener replaces the old one on every bind; it reads the fields, so it always
        // acts on the current like state.
        diggLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count follows the animation view's selected state. Example: from 2500, the
                // first tap selects and shows 2501, and a second tap unselects and shows 2500.
                selected = !selected;
                diggAnimationView.applyVisibility(diggAnimationLayout, selected);
                diggAnimationView.setSelected(!diggAnimationView.isSelected());
                if (diggAnimationView.isSelected()) {
                    displayCount++;
                } else {
                    displayCount--;
                }
                updateDiggCount();
            }
        });

        // 设置头像
        ImageUtils.INSTANCE.loadImage(commLayout.getContext(), new ImageOptions.Builder()
                .withUrl(adData.getCodeId())
                .withPlaceholderResId(R.drawable.meta_music_avatar_default)
                .withTargetView(avatarView)
                .withScaleType(ImageView.ScaleType.CENTER_CROP)
                .build());

        // 底部音乐图标
        ImageUtils.INSTANCE.loadImage(commLayout.getContext(), new ImageOptions.Builder()
                .withUrl(adData.getCodeId())
                .withPlaceholderResId(R.drawable.meta_music_avatar_default)
                .withScaleType(ImageView.ScaleType.CENTER_CROP)
                .withTargetView(musicLayout.getIconView())
                .build());

        // 显示底部音乐名称
        setMusicNameVisible(true);
    }

    @Override
    public void reset() {
        stopAnimations();
        setMusicNameVisible(true);
    }

    /**
     * Returns 3 for the avatar and -1 for other views, apart from the 1 and 2 that
     * DrawCardController.getViewType returns.
     */
    public int getAvatarIndex(View view) {
        if (view == avatarView) {
            return 3;
        }
        return -1;
    }
}
