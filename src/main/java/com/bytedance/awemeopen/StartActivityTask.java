package com.bytedance.awemeopen;

import android.content.Intent;

import com.bytedance.awemeopen.infra.util.AoActivityResultRequest;

/**
 * A Runnable that starts an activity for a result through OnActivityResultFragment, so the launch
 * can be posted and run later.
 */
public class StartActivityTask implements Runnable {
    public final Intent intent;
    public final int requestCode;
    public final AoActivityResultRequest.ResultCallback callback;
    public final AoActivityResultRequest request;

    public StartActivityTask(AoActivityResultRequest request, Intent intent, int requestCode, AoActivityResultRequest.ResultCallback callback) {
        this.intent = intent;
        this.requestCode = requestCode;
        this.callback = callback;
        this.request = request;

    }

    @Override
    public void run() {
        // A new fragment is created on every run; none is reused.
        AoActivityResultRequest.OnActivityResultFragment fragment = new AoActivityResultRequest.OnActivityResultFragment();
        fragment.startForResult(request.activity, intent, requestCode, callback);
    }
}
