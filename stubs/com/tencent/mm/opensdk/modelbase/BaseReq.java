// Stands in for the WeChat open SDK's BaseReq: a request the app sends to WeChat, by its command type.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
