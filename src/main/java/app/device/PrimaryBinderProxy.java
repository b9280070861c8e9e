/*
 * Client-side wrapper that asks a remote `IBinder` for one string. `queryString` writes only an
 * interface token, sends transaction code 1 synchronously, rethrows any remote exception via
 * `readException` and reads one string from the reply.
 */
package app.device;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class PrimaryBinderProxy implements IInterface {
    public final IBinder remote;

    public PrimaryBinderProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public final String queryString() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken((String) NativeBridge.dispatch(16777217, 0, 0L, "", new byte[]{}));
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both parcels are recycled on every path, after the reply string has been read.
            data.recycle();
            reply.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        // Returns the wrapped binder, so callers can reach the underlying connection.
        return this.remote;
    }
}
