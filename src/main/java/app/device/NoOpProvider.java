package app.device;

public final class NoOpProvider extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int methodId, long timestamp, String callContext, Object data) {
        LazySingleton instance = LazySingleton.getInstance();
        // only waits until the singleton's lock is free
        synchronized (instance) {
        }
        return "";
    }
}
