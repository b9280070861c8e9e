/*
 * `NativeBridge` subclass that adds four methods, all with empty bodies.
 */
package app.device;

public class NoopHelper extends NativeBridge {
    public strictfp void Francies() {
    }

    public static final void Louis() {
    }
    private static final void Bill() {
    }

    public static final void Zeoy() {
    }
}
