// Stands in for the WeChat open SDK's IWXAPIEventHandler: what the app's entry screen is told
// when WeChat sends it a request or answers one of its own.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
