package com.bytedance.msdk.adapter.gdt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdapterConfiguration;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.Map;

import ad.util.GdtInitListener;
import ad.util.InitConfigTask;

/**
 * The GDT adapter's configuration: starts the GDT SDK with the host's app id and reports the
 * outcome and its time to the host.
 */
public class GdtAdapterConfiguration extends MediationAdapterConfiguration {
    private Context context;

    /**
     * The start runs on the main thread, as the GDT SDK wants.
     */
    public void initializeADN(Context context, MediationInitConfig initConfig) {
        this.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new InitConfigTask(this, initConfig));
    }

    public void initSdk(MediationInitConfig initConfig) {
        GDTAdSdk.initWithoutStart(context, initConfig.getAppId());
        GDTAdSdk.start(new GdtInitListener(this, System.currentTimeMillis()));
    }

    /**
     * The host's extra user data goes to every GDT request.
     */
    public static Object processParams(Map params) {
        if (params != null) {
            GlobalSetting.setExtraUserData(params);
        }
        return params;
    }
}
