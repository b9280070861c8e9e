/*
 * Long-value handler whose `compute` ignores its input and always yields null.
 */
package app.device;

public final class NullLongHandler extends AbstractLongHandler {
    @Override
    public final Object compute(long value) {
        return null;
    }
}
