// Stands in for the GDT ad SDK (com.qq.e, not served): no network, no real ads; only the members the code calls.
// One template ad: render() fills it with a plain ad and reports rendered; once on screen it
// reports exposure; a tap reports a click. Its data: title, description, price.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;

/**
 * Each view shows a grey text box naming its placement in this stub. The real SDK fills the view
 * with an ad it has fetched and rendered.
 */
public class NativeExpressADView extends FrameLayout implements LADI {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final AdData data;
    private int bidEcpm;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        data = new AdData() {
            public String getTitle() {
                return "广告";
            }

            public String getDesc() {
                return "广告 " + posId;
            }

            public int getAdPatternType() {
                return 1; // image and text
            }

            public int getECPM() {
                return bidEcpm;
            }

            public String getECPMLevel() {
                return "";
            }
        };
    }

    public AdData getBoundData() {
        return data;
    }

    /**
     * This stub ignores the media listener. The real SDK reports a template ad's video events to
     * it.
     */
    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void setBidECPM(int ecpm) {
        bidEcpm = ecpm;
    }

    public void render() {
        TextView text = new TextView(getContext());
        text.setText(data.getDesc());
        text.setBackgroundColor(Color.LTGRAY);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, 300));
        setOnClickListener(v -> listener.onADClicked(this));
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                removeOnAttachStateChangeListener(this);
                listener.onADExposure(NativeExpressADView.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onRenderSuccess(this);
    }

    public void sendWinNotification(int price) {
        Log.i("GDTAdSdk", posId + " won at " + price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        Log.i("GDTAdSdk", posId + " lost, reason " + reason);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", posId + "-" + System.identityHashCode(this));
        return info;
    }

    public void destroy() {
        removeAllViews();
    }
}
