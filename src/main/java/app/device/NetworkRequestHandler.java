/*
 * Routes a handler command to one of three abstract network calls that subclasses implement, after
 * a check that must pass first. Each call returns an Object array. The two static helpers close
 * streams without letting a close failure escape.
 */
package app.device;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class NetworkRequestHandler extends HandlerRegistry.Handler {
    public NetworkRequestHandler() {
    }

    public abstract Object[] get(String url, String outputPath, String headerValue);

    public abstract Object[] post(String url, String formatArgument, String headerValue, byte[] body);

    public abstract Object[] getWithHeader(String url, String formatArgument, String headerValue);

    @Override
    public final Object handle(int command, int flags, long value, String url, Object argument) {
        // When the check fails, nothing is dispatched and null is returned.
        if (!com.bytedance.awemeopen.x_2.b_2.a_2.b(new String[]{(String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0])})) {
            return null;
        } else {
            Object[] args;
            // The argument is an Object array whose layout depends on the command. For 196609 it
            // is body at 0, then two strings at 1 and 2. For the other two it is two strings at 0
            // and 1. flags and value are not read, and an unknown command returns null.
            switch (command) {
                case 196609:
                    args = (Object[]) argument;
                    return this.post(url, (String) args[1], (String) args[2], (byte[]) args[0]);
                case 196610:
                    args = (Object[]) argument;
                    return this.getWithHeader(url, (String) args[0], (String) args[1]);
                case 196611:
                    args = (Object[]) argument;
                    return this.get(url, (String) args[0], (String) args[1]);
                default:
                    return null;
            }
        }
    }

    /**
     * A null stream is skipped, and an IOException from close does not propagate to the caller.
     */
    public static void closeOutputQuietly(DataOutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                String message = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]);
            }
        }

    }

    public static void closeInputQuietly(BufferedInputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                String message = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]);
            }
        }

    }
}
