/*
 * Answers a handler call with the path of this app's installed APK, read from its own
 * ApplicationInfo; every argument is ignored.
 */
package app.device;

public final class ApkPathProvider extends HandlerRegistry.Handler2 {
    @Override
    public final Object handle(int methodId, long timestamp, String callContext, Object data) throws android.content.pm.PackageManager.NameNotFoundException {
        android.content.Context ctx = AppContextHolder.shared.context;
        android.content.pm.ApplicationInfo appInfo =
                ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 0);
        String sourceDir = appInfo.sourceDir;
        // publicSourceDir is the fallback, so null comes back only when both fields are null.
        if (sourceDir == null) {
            sourceDir = appInfo.publicSourceDir;
        }
        return sourceDir;
    }
}
