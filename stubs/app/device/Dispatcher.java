/*
 * Stands in for the device-information SDK's native library (not to be had): its entry point
 * `call(op, ...)`. The library answers op 16777217 from its own string table, which lives only in
 * the library, so that op fails here; every other op is the library calling back into the Java
 * handlers that the app registered in HandlerRegistry, which this passes on to NativeBridge.dispatch.
 */
package app.device;

public final class Dispatcher {
    public static final int STRING_TABLE = 16777217;

    private Dispatcher() {
    }

    public static Object call(int op, int num, long num2, String text, Object payload) {
        if (op == STRING_TABLE) {
            throw new UnsupportedOperationException("string table " + op + " is in the device SDK's native library, which is absent");
        }
        return NativeBridge.dispatch(op, num, num2, text, payload);
    }
}
