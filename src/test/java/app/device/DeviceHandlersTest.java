/*
 * Checks the device-side handlers the way the native side reaches them. Handlers are registered
 * under int keys in a static registry, called through Dispatcher.call or NativeBridge, and their
 * results are compared with what Android reports. Other tests cover the calls that fail without
 * the native library, the phone id's permission check, the crash store's duplicate check, the JSON
 * log writer's batches and the TLS host check.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import app.cache.io.Codec;
import app.cache.io.JsonLogWriter;
import app.device.info.PhoneIdProvider;
import crash.storage.LogDbManager;
import net.ralmero.OkHostnameVerifier;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceHandlersTest {

    @Test
    public void theNativeSideReachesTheRegisteredHandlers() {
        Application context = RuntimeEnvironment.getApplication();
        // Set before any call, because the calls below pass no context of their own.
        AppContextHolder.shared.context = context;
        // The registry is static, so it is emptied first and only the handlers registered below
        // answer these keys.
        HandlerRegistry.handlers.clear();
        HandlerRegistry.register(16777221, new DisplayDensityHandler());
        HandlerRegistry.register(16777233, new CachedVersionNameHandler());
        HandlerRegistry.register(16777300, new IdentifierQueryHandler());

        String density = (String) Dispatcher.call(16777221, 0, 0L, "", null);
        // The expected value is the density as a decimal string: a 320 dpi screen gives "320".
        assertEquals(String.valueOf(context.getResources().getDisplayMetrics().densityDpi), density);

        Object versionName = Dispatcher.call(16777233, 0, 0L, "", null);
        // Both entry points give the same result for the same key.
        assertEquals(versionName, NativeBridge.dispatch(16777233, 0, 0L, "", null));

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
        // Sent as a sticky broadcast, so a receiver registered later still gets this intent.
        context.sendStickyBroadcast(battery);
        // Cleared after the broadcast, so the value is not read from a tracker that existed before
        // it.
        BatteryTracker.instance = null;
        // The extra comes back unchanged: 312 tenths of a degree, which is 31.2 °C in
        // BatteryManager's unit.
        assertEquals(312, Dispatcher.call(16777300, 0, 0L, "", null));
    }

    @Test
    public void theStringTableIsNotServedWithoutTheNativeLibrary() {
        AppContextHolder.shared.context = RuntimeEnvironment.getApplication();
        HandlerRegistry.handlers.clear();
        HandlerRegistry.register(196611, new HttpRequester());
        try {
            // Without the native library, the bridge throws instead of serving the table.
            NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]);
            fail();
        } catch (UnsupportedOperationException expected) {
            assertTrue(expected.getMessage().contains("native library"));
        }
        try {
            // Through the dispatcher the same failure arrives wrapped, as a RuntimeException whose
            // cause is the UnsupportedOperationException.
            Dispatcher.call(196611, 0, 0L, "http://localhost/", new Object[]{null, null});
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof UnsupportedOperationException);
        }
        try {
            ProviderConfig.getInstance(RuntimeEnvironment.getApplication());
            fail();
        } catch (UnsupportedOperationException expected) {
            // The failed construction leaves no half-made instance in the static field.
            assertNull(ProviderConfig.instance);
        }
    }

    @Test
    public void thePhoneIdIsReadOnlyWithThePhoneStatePermission() {
        Application context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // The device id is set on the shadow, yet without READ_PHONE_STATE the provider answers
        // null; granting that permission alone changes the answer.
        assertNull(new PhoneIdProvider(context).getInfo());
        Shadows.shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("860000000000001", new PhoneIdProvider(context).getInfo());
    }

    @Test
    public void theCrashStoreKnowsAReportItHasSeen() {
        com.apm.insight.f.a = RuntimeEnvironment.getApplication();
        LogDbManager store = LogDbManager.getInstance();
        // checkDuplicate records each path it is asked about: it answers false the first time,
        // true on a repeat, and false again for a new path.
        assertFalse(store.checkDuplicate("/crash/1.log"));
        assertTrue(store.checkDuplicate("/crash/1.log"));
        assertFalse(store.checkDuplicate("/crash/2.log"));
    }

    @Test
    public void theJsonLogWriterHandsOutWhatItWasGiven() {
        JsonLogWriter writer = new JsonLogWriter(null);
        writer.appendLog(Codec.toBytes("start"));
        writer.appendLog(Codec.toBytes("fix"));
        // Each appended entry is wrapped as a log object, and the entries are joined by commas
        // with no enclosing brackets.
        assertEquals("{\"log\":\"start\"},{\"log\":\"fix\"}", Codec.bytesToString(writer.process(null)));
        writer.appendLog(Codec.toBytes("stop"));
        // process empties the writer, so the second batch holds only the entry appended after the
        // first.
        assertEquals("{\"log\":\"stop\"}", Codec.bytesToString(writer.process(null)));
    }

    @Test
    public void theHostCheckMatchesTheCertificateNames() throws Exception {
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream((
                "-----BEGIN CERTIFICATE-----\n"
                + "MIIBVzCB/qADAgECAgkAzRDltAMRCY4wCgYIKoZIzj0EAwIwDzENMAsGA1UEAxME\n"
                + "dGVzdDAgFw0yNjEyMTUwMjQyMThaGA8yMTI2MTEyMTAyNDIxOFowDzENMAsGA1UE\n"
                + "AxMEdGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABELMD50T456WAcYQkcX5\n"
                + "h0oZj9JIleFHTZjD9N+4QgMozS4gMq0zcDVlSu2hEOqD0CO7CJq7vvG1Qubhpioy\n"
                + "CPSjQTA/MB0GA1UdDgQWBBRI6YGezOB6lE0y8JohKTxN7cMGrDAeBgNVHREEFzAV\n"
                + "gg0qLmV4YW1wbGUuY29thwTAAAIBMAoGCCqGSM49BAMCA0gAMEUCIQCk4yLE0x+2\n"
                + "WaZTPYDvJiG9I7GaMJV+4JJ/27BOEloPvAIgUJzdWulDKtHTaIHn1Eu6fR7cZR9c\n"
                + "rV45M7QN/IosEC8=\n"
                + "-----END CERTIFICATE-----\n").getBytes()));
        OkHostnameVerifier verifier = OkHostnameVerifier.INSTANCE;
        // Expected results: a name that differs only in case matches, a deeper name and the bare
        // parent domain do not, and of the two addresses only the first matches.
        assertTrue(verifier.verify("API.example.com", certificate));
        assertFalse(verifier.verify("a.api.example.com", certificate));
        assertFalse(verifier.verify("example.com", certificate));
        assertTrue(verifier.verify("192.0.2.1", certificate));
        assertFalse(verifier.verify("192.0.2.2", certificate));
    }
}
