/*
 * Sends a broadcast for the given action, limited to this app's own package, carrying string
 * extras taken from param as alternating key and value entries.
 */
package app.device;

import android.content.Context;
import android.content.Intent;

public final class BroadcastSender extends HandlerRegistry.Handler2 {

    @Override
    public final Object handle(int code, long value, String action, Object param) {
        Context ctx = AppContextHolder.shared.context;
        String[] extras = (String[]) param;
        if (ctx == null) return null;
        if (action == null) return null;
        if (extras == null) return null;
        // An odd length would leave a key without a value, so the request is dropped; e.g.
        // {"a","1","b"} sends nothing.
        if (extras.length % 2 != 0) return null;
        Intent intent = new Intent(action);
        intent.setPackage(ctx.getPackageName());
        for (int i = 0; i < extras.length; i += 2) {
            String k = extras[i];
            String v = extras[i + 1];
            intent.putExtra(k, v);
        }
        ctx.sendBroadcast(intent);
        // Returns null whether or not the broadcast was sent.
        return null;
    }
}
