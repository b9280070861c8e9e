// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// An error of a splash ad request.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
