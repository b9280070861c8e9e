// Stands in for the WeChat open SDK's BaseResp: WeChat's answer to a request, by its command type,
// with its error code (0 is success).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
