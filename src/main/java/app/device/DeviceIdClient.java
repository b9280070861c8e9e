/*
 * Fetches an identifier string from a remote bound service through a raw Binder transaction.
 * bindAndFetch must run off the main thread: it binds using the connection field, sleeps three
 * seconds so onServiceConnected can store the binder in service, then calls fetchIdentity and
 * passes the result to the callback, unbinding in finally whenever binding succeeded.
 * fetchIdentity sends this app's package name, a hex digest of its first signing certificate, and
 * a caller-supplied package name as transaction code 1, then reads one string back. The connection
 * and both methods share state only through service, which is cleared on disconnect.
 */
package app.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.security.MessageDigest;

public class DeviceIdClient {
    /**
     * Bridges binding events to the service field, which bindAndFetch reads after its wait.
     */
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            // Wraps the raw binder so fetchIdentity can reach it through identifierService.binder.
            BinderHolder holder = new BinderHolder();
            holder.binder = binder;
            service = holder;
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Clearing service makes any later bindAndFetch skip the fetch until the service
            // reconnects.
            service = null;
        }
    };
    public final android.content.Context context;
    public BinderHolder service;
    public String signatureHash;

    public DeviceIdClient(android.content.Context context) {
        String pkg = (String) Dispatcher.call(16777217, 0, 0L, "", new byte[]{});
        this.context = context;
    }

    public final String fetchIdentity(BinderHolder identifierService, String packageName) {
        String result = null;
        android.content.Context context = this.context;
        String pkg = context.getPackageName();

        // The digest is computed once and cached; if lookup or hashing fails, null is cached and
        // the work is retried on the next call.
        if (this.signatureHash == null) {
            android.content.pm.Signature[] signatures = null;
            try {
                android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(pkg, android.content.pm.PackageManager.GET_SIGNATURES);
                signatures = info.signatures;
            } catch (Exception exception) {
            }

            String hexResult = null;
            if (signatures != null && signatures.length > 0) {
                byte[] sigBytes = signatures[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance((String) Dispatcher.call(16777217, 0, 0L, "", new byte[]{}));
                    if (messageDigest != null) {
                        byte[] digest = messageDigest.digest(sigBytes);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                            // Masking to 0..255 and setting bit 8 always yields three hex digits,
                            // so substring(1, 3) keeps two: byte -1 gives 0x1ff, i.e. "ff", and
                            // byte 10 gives 0x10a, i.e. "0a".
                            String hex = Integer.toHexString(b & 0xFF | 0x100);
                            sb.append(hex.substring(1, 3));
                        }
                        hexResult = sb.toString();
                    }
                } catch (Exception e) {
                    hexResult = null;
                }
            }
            this.signatureHash = hexResult;
        }
        String signatureHex = this.signatureHash;

        // Both parcels come from the pool and must be recycled in finally, even when the
        // transaction throws.
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken((String) Dispatcher.call(16777217, 0, 0L, "", new byte[]{}));
            data.writeString(pkg);
            data.writeString(signatureHex);
            data.writeString(packageName);
            // Flags 0 make this a blocking call that waits for the reply parcel to be filled.
            identifierService.binder.transact(1, data, reply, 0);
            // Rethrows an exception written by the remote side; the catch below then leaves result
            // null.
            reply.readException();
            result = reply.readString();
        } catch (Exception ex) {
            String logTag = (String) Dispatcher.call(16777217, 0, 0L, "", new byte[]{});
        } finally {
            data.recycle();
            reply.recycle();
        }

        return result;
    }

    public final void bindAndFetch(OaidHelper.IdCallback callback) {
        boolean bound = false;
        android.content.ServiceConnection conn = this.connection;
        android.content.Context ctx = this.context;

        // The fixed sleep below would block the UI thread, so a call from the main looper is
        // rejected up front.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new IllegalStateException((String) Dispatcher.call(16777217, 0, 0L, "", new byte[]{}));
        }

        android.content.Intent intent = new android.content.Intent();
        android.content.ComponentName component = new android.content.ComponentName(
                (String) Dispatcher.call(16777217, 0, 0L, "", new byte[]{}),
                (String) Dispatcher.call(16777217, 0, 0L, "", new byte[]{})
        );
        intent.setComponent(component);
        intent.setAction((String) Dispatcher.call(16777217, 0, 0L, "", new byte[]{}));

        try {
            // If binding fails, this returns before bound is set, so finally skips unbindService.
            boolean bindResult = ctx.bindService(intent, conn, android.content.Context.BIND_AUTO_CREATE);
            if (!bindResult) {
                return;
            }
            bound = true;

            // give the remote service time to connect
            try {
                // A fixed wait instead of a signal: if the service has not connected within three
                // seconds, service is still null and the callback is never called.
                android.os.SystemClock.sleep(3000L);
            } catch (Exception sleepEx) {
            }

            BinderHolder identifierService = this.service;
            if (identifierService != null) {
                String packageName = (String) Dispatcher.call(16777217, 0, 0L, "", new byte[]{});
                String result = fetchIdentity(identifierService, packageName);
                if (callback != null) {
                    callback.onIdResult(result);
                }
            }
        } catch (Throwable t) {
            String logTag = (String) Dispatcher.call(16777217, 0, 0L, "", new byte[]{});
        } finally {
            if (bound) {
                ctx.unbindService(conn);
            }
        }
    }
}
