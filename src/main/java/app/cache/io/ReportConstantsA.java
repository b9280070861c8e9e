/*
 * Adds one constant, DEFAULT_TYPE, set to zero, to ProtoBase.
 */
package app.cache.io;

public final class ReportConstantsA extends ProtoBase {
    public static final int DEFAULT_TYPE = 0;
}
