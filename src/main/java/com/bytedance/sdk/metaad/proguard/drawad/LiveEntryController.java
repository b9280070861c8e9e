/*
 * Controls the live-room entry layout. For interactive ads, bind shows it with the model's
 * description as button text, two stroke animations and a translucent background. release hides it
 * and clears the model. reset does nothing, so the layout stays visible across resets until
 * release.
 */
package com.bytedance.sdk.metaad.proguard.drawad;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bytedance.awemeopen.R;
import com.bytedance.sdk.metaad.draw.DrawAdPlayer;
import com.bytedance.sdk.metaad.proguard.loader.AdData2;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播入口控制器
 */
public class LiveEntryController implements AdSectionView {
    private final DrawAdPlayer context;
    private final View liveLayout;
    private final TextView enterLiveText;
    private AdData2 model;

    public LiveEntryController(DrawAdPlayer context) {
        this.context = context;
        liveLayout = context.getView().findViewById(R.id.meta_draw_ad_live_layout);
        enterLiveText = liveLayout.findViewById(R.id.meta_draw_ad_enter_live_tv);
    }

    @Override
    public void reset() {
        // ignored
    }

    @Override
    public void release() {
        model = null;
        liveLayout.setVisibility(View.GONE);
    }

    @Override
    public List<View> getHiddenViews() {
        return null;
    }

    @Override
    public List<View> getClickViews() {
        // The entry text is always offered as clickable, even when bind skipped the layout for a
        // non-interactive ad.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(enterLiveText);
        return clickViews;
    }

    public void bind(AdData2 model) {
        this.model = model;
        // Non-interactive ads keep the model but leave the layout untouched, so it keeps whatever
        // visibility it had.
        if (!context.isInteractive()) {
            return;
        }
        enterLiveText.setText(this.model.getDescription());
        // The stroke views are looked up on each bind rather than cached, and each gets its own
        // animation resource.
        View innerStroke = liveLayout.findViewById(R.id.meta_draw_ad_inner_stroke);
        View outterStroke = liveLayout.findViewById(R.id.meta_draw_ad_outer_stroke);
        innerStroke.startAnimation(AnimationUtils.loadAnimation(liveLayout.getContext(), R.anim.ttdp_enter_live_btn_inner_stroke));
        outterStroke.startAnimation(AnimationUtils.loadAnimation(liveLayout.getContext(), R.anim.ttdp_enter_live_btn_outer_stroke));
        // The ARGB string gives alpha 0x10, that is 16 of 255 or about 6% opaque black.
        liveLayout.setBackgroundColor(Color.parseColor("#10000000"));
        liveLayout.setVisibility(View.VISIBLE);
    }
}
