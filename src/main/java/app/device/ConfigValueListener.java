/*
 * Callback that stores the id string delivered by OaidHelper into the ProviderConfig it was built
 * with, overwriting that config's value.
 */
package app.device;

public class ConfigValueListener implements OaidHelper.IdCallback {
    public final ProviderConfig config;

    public ConfigValueListener(ProviderConfig config) {
        this.config = config;
    }

    @Override
    public final void onIdResult(String value) {
        this.config.value = value;
    }
}
