/*
 * Stands in for the AMap location SDK's controller (not served; shrunk package "locationcore"):
 * takes the client's messages (1002 listener, 1003 start, 1004 stop, 1011 destroy, 1018 option,
 * 13 stop after the option's time-out) and locates with the system's LocationManager: the newest
 * last-known fix of its providers, or one fresh update, with the city from the system Geocoder
 * when the option asks for an address. Without permission or any fix it reports error 12.
 * Unless the option asks for one fix only, it locates again every interval until stopped.
 */
package locationcore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;

import java.util.List;
import java.util.Locale;

import location.AdEventCallback;

public class LocationController {
    /**
     * This stub reports 12 for every failure, including having no fix; AMapLocation defines 12 as
     * missing location permission, and the SDK gives other failures other codes.
     */
    public static final int ERROR_NO_LOCATION = 12;

    public AMapLocationClientOption option = new AMapLocationClientOption();
    public boolean destroyed;
    public Handler handler;

    private final Context context;
    private AdEventCallback listener;
    private boolean running;

    private final Runnable locate = this::locateOnce;

    public LocationController(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 13) {
                stop();
            }
            return true;
        });
    }

    public void sendMessage(int what, long delay, Object obj) {
        handler.postDelayed(() -> handle(what, obj), delay);
    }

    private void handle(int what, Object obj) {
        if (destroyed) {
            return;
        }
        switch (what) {
            case 1002:
                listener = (AdEventCallback) obj;
                break;
            case 1003:
                running = true;
                handler.removeCallbacks(locate);
                handler.post(locate);
                break;
            case 1004:
                stop();
                break;
            case 1011:
                stop();
                listener = null;
                break;
            case 1018:
                option = ((AMapLocationClientOption) obj).clone();
                break;
            default:
                break;
        }
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(locate);
    }

    @SuppressLint("MissingPermission")
    private void locateOnce() {
        if (!running) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        } catch (SecurityException e) {
            deliver(failure());
            return;
        }
        if (best != null) {
            deliver(toFix(best));
            return;
        }
        try {
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(toFix(location));
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                    deliver(failure());
                }
            }, Looper.getMainLooper());
        } catch (RuntimeException e) {
            deliver(failure());
        }
    }

    private AMapLocation failure() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.n = ERROR_NO_LOCATION;
        return fix;
    }

    private AMapLocation toFix(Location location) {
        AMapLocation fix = new AMapLocation(location);
        if (option.f && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    fix.city = address.getLocality() == null ? "" : address.getLocality();
                    // AMap's adCode is an administrative area code; here it is filled with the
                    // geocoder's postal code instead.
                    fix.adCode = address.getPostalCode() == null ? "" : address.getPostalCode();
                }
            } catch (Exception ignored) {
                // No address: the fix goes out with coordinates alone.
            }
        }
        return fix;
    }

    private void deliver(AMapLocation fix) {
        if (!running || destroyed) {
            return;
        }
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
        if (option.d) {
            running = false;
        } else {
            handler.postDelayed(locate, Math.max(1000, option.b));
        }
    }
}
