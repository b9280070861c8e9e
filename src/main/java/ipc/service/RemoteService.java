/*
 * Binder interface skeleton: Stub is the Binder-side base class, and Proxy.asBinder returns
 * whatever IBinder is stored in its public binder field, which is null until something assigns it.
 */
package ipc.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteService extends IInterface {
    public static abstract class Stub extends Binder implements RemoteService {
        public static final int protocolVersion = 0;

        public static final class Proxy implements RemoteService {
            @Override
            public final IBinder asBinder() {
                return this.binder;
            }
            public IBinder binder;
        }
    }
}
