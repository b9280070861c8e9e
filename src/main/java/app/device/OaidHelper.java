/*
 * Obtains a device identifier by choosing a strategy from Build.MANUFACTURER. fetchOaid compares
 * the upper-cased manufacturer with names from NativeBridge.call and, by branch, reads a content
 * provider through a cursor, calls a provider method through ContentProviderClient, invokes a
 * method loaded by ReflectiveServiceLoader, or hands the lookup to a worker thread running
 * VendorCheckTask. The value found on the calling thread, possibly null, is then passed to the
 * listener when one is set. getSystemProperty and its two checks read a system property by
 * reflection.
 */
package app.device;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class OaidHelper {

    public interface IdCallback {
        void onIdResult(String id);
    }

    /**
     * Receives the id found on the calling thread, possibly null; when the field itself is null
     * the result is discarded.
     */
    public final IdCallback listener;

    /**
     * The argument's type must be assignable to IdCallback for this assignment to compile.
     */
    public OaidHelper(ConfigValueListener listener) {
        this.listener = listener;
    }

    /**
     * Loads a class and a method taking two String arguments by reflection and invokes it with the
     * property name and a default value; any failure, including an unknown class or method, yields
     * null.
     */
    public static String getSystemProperty(String propName) {
        if (propName == null) {
            return null;
        }
        try {
            String prop = (String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{});
            Class<?> spClz = Class.forName(prop);
            Method method = spClz.getMethod((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}),
                    String.class, String.class);
            return (String) method.invoke(spClz, propName,
                    (String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
        } catch (Exception ignore) {
            return null;
        }
    }

    /**
     * True only when the property is non-empty and equal, ignoring case, to the expected value.
     */
    public static boolean isVendorProperty() {
        String s = getSystemProperty((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
        return !TextUtils.isEmpty(s)
                && s.equalsIgnoreCase((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
    }

    /**
     * True only when the property is non-empty and differs, ignoring case, from the expected
     * value; an empty or missing property makes this false.
     */
    public static boolean isNotVendorProperty() {
        String s = getSystemProperty((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
        return !TextUtils.isEmpty(s)
                && !s.equalsIgnoreCase((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
    }

    /**
     * fetchOaid
     *
     * @param context
     */
    public final void fetchOaid(Context context) {
        // Each branch below compares against the upper-cased manufacturer, so the names from
        // NativeBridge.call must be upper case to match.
        String brand = Build.MANUFACTURER;
        String idByServiceProvider = null;
        // 部分厂商改在子线程中获取
        boolean fetchInThread = false;
        // The first matching branch wins; branches that set fetchInThread leave
        // idByServiceProvider null here and defer the lookup to VendorCheckTask.
        if (((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                .equals(brand.toUpperCase().toUpperCase())
                || ((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                .equals(brand.toUpperCase().toUpperCase())
                || ((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                .equals(brand.toUpperCase().toUpperCase())
                || ((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                .equals(brand.toUpperCase().toUpperCase())) {
            fetchInThread = true;
        } else if (((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                .equals(brand.toUpperCase().toUpperCase())) {
            // CursorReader is created only to reach the context's ContentResolver below.
            CursorReader service = new CursorReader(context);
            try {
                // The result is not used and a missing package is ignored; the provider query runs
                // either way.
                context.getPackageManager()
                        .getPackageInfo((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}), 0);
            } catch (Exception ignore) {
            }

            Uri serverUri = Uri.parse((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
            ContentResolver contentResolver = service.context.getContentResolver();

            Cursor providerCursor = null;
            try {
                // Passes selection arguments with a null selection; readIdFromCursor takes the
                // first row, and the finally block closes the cursor even when reading throws.
                providerCursor = contentResolver.query(
                        serverUri, null, null, new String[]{
                                (String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{})
                        }, null
                );
                idByServiceProvider = CursorReader.readIdFromCursor(providerCursor);
            } catch (Throwable ex) {
            } finally {
                if (providerCursor != null) {
                    providerCursor.close();
                }
            }
        } else if (((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                .equals(brand.toUpperCase().toUpperCase())) {
            Uri uri = Uri.parse((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
            try {
                ContentProviderClient providerClient = context.getContentResolver()
                        .acquireContentProviderClient(uri);
                // The client is closed right after the call, before the bundle is read; a null
                // client or bundle raises a NullPointerException that the catch swallows, leaving
                // the id null.
                Bundle providerBundle = providerClient.call(
                        (String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}), null, null);
                providerClient.close();
                // A status of 0 under the first key means success and the id is read from the
                // bundle; a missing status defaults to -1 and counts as failure.
                if (providerBundle.getInt((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}), -1) == 0) {
                    idByServiceProvider = providerBundle.getString(
                            (String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
                } else {
                    providerBundle.getString((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));
                }
            } catch (Exception ex) {
            }
        } else if (((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                .equals(brand.toUpperCase().toUpperCase())
                || ((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                .equals(brand.toUpperCase().toUpperCase())) {
            fetchInThread = true;
        } else if (((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                .equals(brand.toUpperCase().toUpperCase())) {
            Uri uri = Uri.parse((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}));

            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                // Only the first row is read; on a fresh cursor moveToNext moves to row 0.
                if (cursor != null && cursor.moveToNext()) {
                    idByServiceProvider = cursor.getString(
                            cursor.getColumnIndex((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{})));
                }
            } catch (Throwable ex) {
                String throwableInfo = (String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{});
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable ignore) {
                }
            }
        } else if (((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                .equals(brand.toUpperCase().toUpperCase())) {
            // ReflectiveServiceLoader resolves an instance and a method, and the method is invoked
            // with the context only when both are non-null.
            ReflectiveServiceLoader interfaceInstance = new ReflectiveServiceLoader(context);
            if (interfaceInstance.instance != null && interfaceInstance.initMethod != null) {
                try {
                    idByServiceProvider = (String) interfaceInstance.initMethod
                            .invoke(interfaceInstance.instance, context);
                } catch (Exception ex) {
                }
            }
        } else if (!((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                .equals(brand.toUpperCase().toUpperCase())) {
            // Taken when the manufacturer differs from the name checked just above; the lookup
            // moves to the worker thread when the manufacturer matches one of these names or
            // either system-property check holds.
            if (((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                    .equals(brand.toUpperCase().toUpperCase())
                    || ((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                    .equals(brand.toUpperCase().toUpperCase())
                    || ((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                    .equals(brand.toUpperCase().toUpperCase())
                    || isVendorProperty()
                    || ((String) NativeBridge.call(16777217, 0, 0L, "", new byte[]{}))
                    .equals(brand.toUpperCase().toUpperCase())
                    || isNotVendorProperty()) {
                fetchInThread = true;
            }
        } else {
            // Reached only when the manufacturer equals the name negated above, and performs the
            // same reflective lookup as the earlier branch.
            ReflectiveServiceLoader interfaceInstance = new ReflectiveServiceLoader(context);
            if (interfaceInstance.instance != null && interfaceInstance.initMethod != null) {
                try {
                    idByServiceProvider = (String) interfaceInstance.initMethod
                            .invoke(interfaceInstance.instance, context);
                } catch (Exception e) {
                }
            }
        }

        // The worker thread runs independently, so the listener call below does not wait for it.
        if (fetchInThread) {
            new Thread(new VendorCheckTask(this, context)).start();
        }
        // Called even when no branch found an id, in which case it receives null.
        if (listener != null) {
            listener.onIdResult(idByServiceProvider);
        }
    }

}
