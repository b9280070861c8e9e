/*
 * Binds to a fixed external service, waits for its binder, queries a string through
 * SecondaryBinderProxy and hands it to the callback, then unbinds. The service connection pushes
 * the binder into a one-slot queue that bindAndRead blocks on.
 */
package app.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class ServiceIdBinder {
  public final Context context;
  /**
   * With capacity one, a second connection arriving before the first take would make put block the
   * thread delivering it.
   */
  public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
  public final ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
      try {
        binderQueue.put(binder);
      } catch (Exception e) {
      }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
  };

  public ServiceIdBinder(Context context) {
    this.context = context;
  }

  public final void bindAndRead(OaidHelper.IdCallback callback) {
    Context serviceContext = context;
    try {
      serviceContext.getPackageManager().getPackageInfo(
          (String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}), 0);
    } catch (Exception e1) {}
    Intent bindIntent = new Intent();
    bindIntent.setAction((String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}));
    bindIntent.setComponent(new ComponentName(
        (String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {}),
        (String) NativeBridge.invoke(0x1000001, 0, 0, "", new byte[] {})));
    ServiceConnection connection = serviceConnection;
    // Flag 1 is Context.BIND_AUTO_CREATE; if binding is refused, the method returns and the
    // callback is never called.
    boolean bound = serviceContext.bindService(bindIntent, connection, 1);
    if (!bound) {
      return;
    }
    try {
      // take has no timeout, so the caller blocks until the service connects; running this on the
      // main thread, which delivers onServiceConnected, would wait forever.
      IBinder queried = binderQueue.take();
      SecondaryBinderProxy proxy = new SecondaryBinderProxy(queried);
      String result = proxy.queryString();
      if (callback != null) {
        callback.onIdResult(result);
      }
    } catch (Exception e2) {
    } finally {
      // Unbinding in finally releases the connection whether the query succeeded or threw; a
      // thrown error is swallowed and the callback is skipped.
      serviceContext.unbindService(connection);
    }
  }
}
