/*
 * Drives the cover overlay that sits over the video. bind fills its icon, texts and button from
 * the ad data and wires a retry link. setVisible and isVisible toggle the overlay, and reset or
 * release hide it. getClickViews and resolveClickType cover the same four views: the list
 * registers them as clickable for non-interactive ads, and resolveClickType maps a click on any of
 * them to type 4. release also clears the bound model, after which getClickViews returns an empty
 * list.
 */
package com.bytedance.sdk.metaad.proguard.drawad;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.dy.saas.imageservice.ImageOptions;
import com.bytedance.android.dy.saas.imageservice.ImageUtils;
import com.bytedance.awemeopen.R;
import com.bytedance.sdk.metaad.draw.DrawAdPlayer;
import com.bytedance.sdk.metaad.proguard.loader.AdData2;
import com.bytedance.sdk.metaad.utils.AdEventReporter;
import com.bytedance.sdk.metaad.utils.view.MetaRoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频封面浮层控制器
 */
public class CoverOverlayController implements AdSectionView {
    private final DrawAdPlayer context;
    private final View rootView;

    private AdData2 model;
    private final MetaRoundImageView coverImage;
    private final TextView titleText;
    private final TextView descText;
    private final Button actionButton;
    private final TextView retryText;

    public CoverOverlayController(DrawAdPlayer context) {
        this.context = context;
        rootView = context.getView().findViewById(R.id.meta_draw_ad_video_ad_cover_layout);
        coverImage = rootView.findViewById(R.id.meta_draw_ad_over_icon);
        titleText = rootView.findViewById(R.id.meta_draw_ad_over_title);
        descText = rootView.findViewById(R.id.meta_draw_ad_over_desc);
        actionButton = rootView.findViewById(R.id.meta_draw_ad_over_btn);
        retryText = rootView.findViewById(R.id.meta_draw_ad_over_retry);
    }

    @Override
    public void release() {
        reset();
        model = null;
    }

    @Override
    public List<View> getHiddenViews() {
        return null;
    }

    @Override
    public List<View> getClickViews() {
        // Returns a fresh list on each call. It is empty before bind, after release, and also for
        // interactive ads, whose clicks the overlay does not claim.
        List<View> clickViews = new ArrayList<>();
        if (model == null) {
            return clickViews;
        }
        if (!context.isInteractive()) {
            clickViews.add(titleText);
            clickViews.add(actionButton);
            clickViews.add(descText);
            clickViews.add(coverImage);
        }
        return clickViews;
    }

    public boolean isVisible() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void bind(AdData2 model) {
        this.model = model;
        // Loads the image at the model's code id into the round icon view, center-cropped.
        ImageUtils.INSTANCE.loadImage(rootView.getContext(),
                new ImageOptions.Builder().withUrl(this.model.getCodeId()).withScaleType(ImageView.ScaleType.CENTER_CROP)
                .withTargetView(coverImage).build());
        titleText.setText(this.model.getSource());
        actionButton.setText(this.model.getDescription());
        descText.setText(this.model.getTitle());
        // A new listener replaces the previous one on every bind, so rebinding does not stack
        // handlers.
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping retry resets the whole player through the context, then reports an
                // end-card replay event with the player's code id and request id.
                context.reset();
                AdEventReporter.reportEndcardReplay(context.getCodeId(), context.getRequestId());
            }
        });
    }

    @Override
    public void reset() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * Returns 4 for the four views that getClickViews registers and -1 for any other view.
     */
    public int resolveClickType(View view) {
        if (view == titleText || view == actionButton
                || view == descText || view == coverImage
        ) {
            return 4;
        }
        return -1;
    }
}
