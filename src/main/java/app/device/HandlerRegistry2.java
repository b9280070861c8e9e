/*
 * Performs one-time setup: it stores the application context in AppContextHolder, runs the a_2.a
 * setup calls with the given keys, then maps each integer request id to a handler object through
 * HandlerRegistry.register. Runtime checks decide several choices: a_2.c() picks between two
 * implementations for the 33554433 ids and the request ids, and a_2.a(String[]) picks the metrics
 * listener, which is also published in MetricsListener.instance. After the registrations, two
 * NativeBridge.a calls run, the first given the context, and only then is the initialized flag
 * set. The method is synchronized and guarded by that flag, so repeated or concurrent calls
 * register only once.
 */
package app.device;

import static app.device.HandlerRegistry.register;

import android.content.Context;

import com.bytedance.awemeopen.ao;
import com.bytedance.awemeopen.bo;
import com.bytedance.awemeopen.co;
import com.bytedance.awemeopen.qn;
import com.bytedance.awemeopen.rn;
import com.bytedance.awemeopen.sn;
import com.bytedance.awemeopen.tn;
import com.bytedance.awemeopen.un;
import com.bytedance.awemeopen.vn;
import com.bytedance.awemeopen.wn;
import com.bytedance.awemeopen.xn;
import com.bytedance.awemeopen.yn;
import com.bytedance.awemeopen.zn;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers every native bridge handler once at startup.
 */
@SuppressWarnings("unused")
public class HandlerRegistry2

{
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();
    /**
     * Volatile so a thread reading it outside the lock sees the current value; it is set only
     * after every register call, so true means the table is complete.
     */
    public static volatile boolean initialized = false;

    /**
     * Callback contract for completion, failure, an intermediate text result and integer state
     * changes.
     */
    public interface StatusCallback
    {
        public void onComplete(String text);
        public void onFailure(String text);
        public void onResult(String text);
        public void onStateChanged(int num);
    }

    /**
     * key and secondaryKey are each passed to a_2.a together with the context; once setup has
     * finished, further calls return without doing anything.
     */
    public static synchronized void initialize(Context context, String key, String secondaryKey)
    {
        if (!initialized) {
            Context ctx = context.getApplicationContext();
            // The stored value is the application context, and a null application context is
            // stored as null.
            AppContextHolder.shared.context = ctx != null ? ctx.getApplicationContext() : null;

            try {
                Class.forName("");
                com.bytedance.awemeopen.x_2.b_2.a_2.a(ctx,secondaryKey);
            } catch ( Throwable t) {}

            // This setup call is outside any try, so a failure here propagates out of initialize
            // and leaves initialized false.
            com.bytedance.awemeopen.x_2.b_2.a_2.a(ctx,key);

            String text3 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});

            // Written in hex, the ids share an upper part and a small low count: 16777218 is
            // 0x01000002, 65538 is 0x00010002, 196609 is 0x00030001 and 268435457 is 0x10000001.
            register(16777218, new SignatureProvider());
            register(16777217, new ApkPathProvider());

            String text4 = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});

            register(16777219, new AccessibilityServicesHandler());
            register(16777221, new DisplayDensityHandler());
            register(16777222, new ReflectiveDoubleHandler());
            register(16777223, new AssetCopier());
            register(16777224, new AssetFileReader());
            register(16777225, new TimeZoneProvider());
            register(16777226, new LocaleTagProvider());
            register(16777228, new FilesDirHandler());

            register(16777232, new AppVersionCodeHandler());
            register(16777233, new CachedVersionNameHandler());

            register(16777235, new SensorCacheSerializer());
            register(16777238, new PackageNameProvider());
            register(16777239, new DeviceStateProvider());
            register(16777241, new SensorSampler());
            register(16777242, new LocaleTagAltProvider());

            register(16777243, new RmnetNameProvider());
            register(16777244, new DnsServerProvider());
            register(16777245, new SimStateChecker());

            register(16777246, new BatterySampler());
            register(16777247, new BatterySampleReader());
            register(16777248, new ChargingStateProbe());

            register(16777249, new IdentifierQueryHandler());


            register(16777250, new SharedPrefGetter());
            register(16777251, new SharedPrefSetter());
            register(16777240, new BroadcastSender());

            register(16777252, new NetworkStateChecker());
            register(16777253, new UuidGenerator());
            register(16777254, new NoOpProvider());
            register(16777255, new SyncLockHandler());
            register(16777256, new WifiInfoHandler());
            register(16777257, new ReflectiveLongHandler());

            // a_2.c() is evaluated separately for each of these two ids and again for the request
            // handler; true picks the first class named and false the fallback.
            register(33554433, com.bytedance.awemeopen.x_2.b_2.a_2.c() ? new SecurityFactorCallback() : new NullLongHandler());
            register(33554434, com.bytedance.awemeopen.x_2.b_2.a_2.c() ? new InterceptorCallback() : new NullLongHandler());

            register(65537, new AppVersionNameHandler());

            register(65538, new PackageNameHandler());

            register(65539, new CacheDirHandler());
            register(65540, new PermissionCheckHandler());
            register(65541, new AssetExtractHandler());
            register(65542, new SourceDirMetadataReader());
            register(65543, new ReflectiveFlagReader());

            // One shared instance serves all three request ids
            NetworkRequestHandler requestHandler = com.bytedance.awemeopen.x_2.b_2.a_2.c() ? new NetworkFetcher() : new HttpRequester();
            // Because the same object is registered under 196609 to 196611, any per-request state
            // it keeps is shared across all three ids.
            register(196609, requestHandler);
            register(196610, requestHandler);
            register(196611, requestHandler);

            // The listener is chosen by a_2.a on a one-element array holding a bridge-supplied
            // string: true selects MonitorWrapper and false selects NoOpMetricsListener.
            MetricsListener listener = com.bytedance.awemeopen.x_2.b_2.a_2.a(new String[]{(String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{})}) ? new MonitorWrapper() : new NoOpMetricsListener();
            // Published under the MetricsListener.class lock, the same lock TimedEvent takes when
            // reading instance, so timing reports see this listener once it is set.
            synchronized (MetricsListener.class) {
                MetricsListener.instance = listener;
            }


            // The same listener object is also the handler for both metrics ids, and requests
            // reach it through MetricsListener.handle.
            register(131073,  listener);
            register(131074,  listener);

            register(268435457, new un());
            register(268435458, new vn());
            register(268435459, new wn());
            register(268435460, new xn());
            register(268435461, new yn());
            register(268435462, new zn());
            register(268435463, new ao());
            register(268435464, new bo());
            register(268435465, new co());
            register(268435469, new qn());
            register(268435466, new rn());
            register(268435467, new sn());
            register(268435468, new tn());

            // These calls run after every register call, so any handler lookup they cause can find
            // each id registered above.
            NativeBridge.a(16777219, 0, 0L, null, ctx);
            NativeBridge.a(16777220, 0, 0L, null, null);


            // Set last, so an exception anywhere above leaves the flag false and a later call
            // repeats the whole setup.
            initialized = true;
        }
    }
}
