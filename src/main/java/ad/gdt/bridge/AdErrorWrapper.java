package ad.gdt.bridge;

import com.qq.e.comm.util.AdError;

/**
 * A GDT load error as the mediation host reads it: code and message (-1 and a fixed text without
 * one).
 */
public final class AdErrorWrapper {
    public final int code;
    public final String message;

    public AdErrorWrapper(AdError error) {
        code = error != null ? error.getErrorCode() : -1;
        message = error != null ? error.getErrorMsg() : "未知错误";
    }
}
