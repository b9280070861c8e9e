/*
 * Empty class with only a public no-argument constructor.
 */
package app.device;

public class ReservedHolder {
    public ReservedHolder() {
    }
}
