// Stands in for the live SDK's (not served) ILiveInitCallback: told when the live plugin has
// finished initializing.
package com.bytedance.android.live.base.api;

public interface ILiveInitCallback {
    void onLiveInitFinish();
}
