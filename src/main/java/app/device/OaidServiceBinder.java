/*
 * Binds to a remote service named through NativeBridge.call, waits for its binder and reads an id
 * string through PrimaryBinderProxy. The ServiceConnection and bindAndFetch share binderQueue: the
 * connection puts the binder in and bindAndFetch blocks on take until it arrives, so bindAndFetch
 * must run off the thread that delivers onServiceConnected. The callback is reached only when the
 * query succeeds.
 */
package app.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class OaidServiceBinder {
    public final Context context;

    public OaidServiceBinder(Context context) {
        this.context = context;
    }

    /**
     * Holds up to 1024 binders; put blocks when the queue is full, and an interrupt while waiting
     * is swallowed.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1024);
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                binderQueue.put(iBinder);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public final void bindAndFetch(final OaidHelper.IdCallback callback) {
        // On API level 28 the method returns at once and the callback is never called.
        if (Build.VERSION.SDK_INT == 28) {
            return;
        }
        try {
            // The result is discarded and a missing package is ignored, so binding is attempted
            // regardless.
            context.getPackageManager().getPackageInfo(
                    (String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}), 0);
        } catch (Exception e) {
        }

        Intent intent = new Intent((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
        intent.setPackage((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));

        // If binding is refused nothing is queued and the method returns without calling back.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                PrimaryBinderProxy service = new PrimaryBinderProxy(binderQueue.take());
                String oaid = service.queryString();
                if (callback != null) {
                    callback.onIdResult(oaid);
                }
            } catch (Exception e) {
            } finally {
                // Unbinding happens in finally, so the connection is released even when the query
                // throws.
                context.unbindService(connection);
            }
        }
    }
}
