package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceHandlersTest {

    @Test
    public void theNativeSideReachesTheRegisteredHandlers() {
        Application context = RuntimeEnvironment.getApplication();
        AppContextHolder.shared.context = context;
        HandlerRegistry.handlers.clear();
        HandlerRegistry.register(16777221, new DisplayDensityHandler());
        HandlerRegistry.register(16777233, new CachedVersionNameHandler());
        HandlerRegistry.register(16777300, new IdentifierQueryHandler());

        String density = (String) Dispatcher.call(16777221, 0, 0L, "", null);
        assertEquals(String.valueOf(context.getResources().getDisplayMetrics().densityDpi), density);

        Object versionName = Dispatcher.call(16777233, 0, 0L, "", null);
        assertEquals(versionName, NativeBridge.dispatch(16777233, 0, 0L, "", null));

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        context.sendStickyBroadcast(battery);
        BatteryTracker.instance = null;
        assertEquals(312, Dispatcher.call(16777300, 0, 0L, "", null));
    }

    @Test
    public void theStringTableIsNotServedWithoutTheNativeLibrary() {
        try {
            NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]);
            fail();
        } catch (UnsupportedOperationException expected) {
            assertTrue(expected.getMessage().contains("native library"));
        }
    }
}
