/*
 * Answers a handler call with the encoded bytes of the first signature listed for this app's own
 * package, read through PackageManager with GET_SIGNATURES, or null when no signatures are listed.
 * It uses the context stored by HandlerRegistry2.initialize, and a failed package lookup surfaces
 * as NameNotFoundException.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Returns the first signing certificate of the app package.
 */
public final class SignatureProvider extends HandlerRegistry.Handler2
{
    public final Object handle(int num, long num2, String text, Object payload)
            throws PackageManager.NameNotFoundException
    {
        Context ctx = AppContextHolder.shared.context;
        PackageManager pm = ctx.getPackageManager();
        String pkg = ctx.getPackageName();
        PackageInfo pi = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
        Signature[] signatures = pi.signatures;
        if ((signatures == null) || (signatures.length <= 0)) {
            return null;
        }
        return signatures[0].toByteArray();
    }
}
