/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package app.device;

public class DeviceIdException extends RuntimeException {
    public DeviceIdException(String message) {
        super(message);
    }
}
