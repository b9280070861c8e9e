/*
 * Returns a new random UUID string on each call and ignores all arguments.
 */
package app.device;

import java.util.UUID;

public final class UuidGenerator extends HandlerRegistry.Handler2 {

    @Override
    public final Object handle(int code, long value, String s, Object o) {
        return UUID.randomUUID().toString();
    }
}
