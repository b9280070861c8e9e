/*
 * Adds one constant, DEFAULT_MODE, set to zero, to ProtoBase.
 */
package app.cache.io;

public final class ReportConstantsB extends ProtoBase {
    public static final int DEFAULT_MODE = 0;
}
