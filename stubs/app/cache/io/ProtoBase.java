/*
 * Stands in for the base of the AMap location SDK's report constants (not served; with the SDK's
 * other shrunk classes in app.cache.io).
 */
package app.cache.io;

public abstract class ProtoBase {
}
