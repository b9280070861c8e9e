/*
 * Holds an Android Context together with an app id, both fixed at construction.
 */
package opensdk;

import android.content.Context;

/**
 * 应用实例持有者
 */
public final class AppContextHolder {
    public final Context context;
    public final String appId;

    public AppContextHolder(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }
}
