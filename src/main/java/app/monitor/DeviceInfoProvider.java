package app.monitor;

/**
 * Device facts that the event log puts in its header, one provider per fact.
 */
public final class DeviceInfoProvider {
    private DeviceInfoProvider() {
    }

    /** Reads one fact; null when it can't be had. */
    public interface InfoProvider {
        String getInfo();
    }
}
