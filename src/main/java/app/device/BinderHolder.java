/*
 * Minimal `IInterface` that hands back whatever `IBinder` is stored in its public field, which is
 * null until assigned.
 */
package app.device;

import android.os.IBinder;
import android.os.IInterface;

public class BinderHolder implements IInterface {
    public IBinder binder;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
