/*
 * Binds to a service component named through NativeBridge.call, waits on binderQueue for the
 * binder handed over by the connection callback, queries an id through DeviceBinderProxy and
 * passes it to the callback. The proxy stays in the service field after the call. bindAndFetch
 * blocks inside take, so it must not run on the thread that delivers onServiceConnected.
 */
package app.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class OaidServiceClient {
    public final Context context;

    public OaidServiceClient(Context context) {
        this.context = context;
    }

    /**
     * Replaced on each successful bind, and holds a value only after bindAndFetch has received a
     * binder.
     */
    public DeviceBinderProxy service;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1024);
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // offer returns false instead of blocking when the 1024-slot queue is full, and the
            // binder is then dropped.
            binderQueue.offer(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public final void bindAndFetch(final OaidHelper.IdCallback callback) {
        Intent intent = new Intent();
        intent.setClassName((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}),
                (String) NativeBridge.call(16777217, 0, 0L, "eedff9", new byte[]{}));

        // A false result means the system could not bind, so nothing is waited for or unbound.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // onServiceConnected comes later, on the main thread; this worker thread waits for it.
                service = new DeviceBinderProxy(binderQueue.take());
                if (service != null) {
                    String oaid = service.queryString();
                    if (callback != null) {
                        callback.onIdResult(oaid);
                    }
                }
            } catch (Throwable e) {
            }
            // Runs after the catch, so the connection is released whether the query succeeded or
            // threw.
            context.unbindService(connection);
        }
    }
}
