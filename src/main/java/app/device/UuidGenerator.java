package app.device;

import java.util.UUID;

public final class UuidGenerator extends HandlerRegistry.Handler2 {

    @Override
    public final Object handle(int i, long j, String s, Object o) {
        return UUID.randomUUID().toString();
    }
}
