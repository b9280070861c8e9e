/*
 * Adapts the four-argument handler call into a single `compute` step that sees only the long
 * value.
 */
package app.device;

public abstract class AbstractLongHandler extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int code, long value, String str, Object obj) {
        return compute(value);
    }

    public abstract Object compute(long value);
}
