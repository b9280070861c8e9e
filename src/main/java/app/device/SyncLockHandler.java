/*
 * Acquires and at once releases the monitor of the object from `LazySingleton.getInstance()`, then
 * returns null. The call blocks while another thread holds that monitor.
 */
package app.device;

public final class SyncLockHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        synchronized (LazySingleton.getInstance()) {
            return null;
        }
    }
}
