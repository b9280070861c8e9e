/*
 * Holds one string constant, fetched from NativeBridge when the class is first initialized.
 */
package app.device;

public class ConstantHolder {
    public static final String VALUE = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]);

    public ConstantHolder() {
    }
}
