/*
 * Exposes three static entry points, a, invoke and call, which forward their arguments unchanged
 * to Dispatcher.call. dispatch runs the other way: it looks up the handler registered for an id in
 * HandlerRegistry.handlers and runs it. An unknown id raises a RuntimeException whose message is
 * formatted from a bridge-supplied template and the id. Any Throwable from the handler is wrapped
 * in a RuntimeException, so callers of dispatch see only unchecked exceptions.
 */
package app.device;

/**
 * Bridge helpers that adapt between Java handlers and the native layer.
 */
public class NativeBridge
{
    public static Object a(int id, int num, long num2, String text2, Object payload) {
        return Dispatcher.call(id, num, num2, text2, payload);
    }

    public static Object invoke(int id, int num, long num2, String text2, Object payload) {
        return Dispatcher.call(id, num, num2, text2, payload);
    }

    public static Object call(int id, int num, long num2, String text2, Object payload) {
        return Dispatcher.call(id, num, num2, text2, payload);
    }

    public static Object dispatch(int num, int num2, long num3, String text, Object payload)
    {
        HandlerRegistry.Handler2 handler = HandlerRegistry.handlers.get(num);
        if (handler == null) {
            throw new RuntimeException(String.format((String) a(16777217, 0, 0L, "", new byte[]{}), num));
        } else {
            try {
                return handler.handle(num, num2, num3, text, payload);
            } catch (Throwable t) {
                // The handler's throwable is kept as the cause, so its type and stack trace stay
                // available to whoever catches this.
                RuntimeException ex = new RuntimeException(t);
                throw ex;
            }
        }
    }
}
