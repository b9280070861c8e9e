/*
 * Buffer node that prefixes incoming bytes with a header describing the SDK, the app and the
 * device. The context field must be set before process runs, because the app and identifier
 * lookups read it. The header is complete before it is used, so a failure while writing it returns
 * the data behind an empty header.
 */
package app.cache.io;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;

public final class DeviceInfoEncoder extends BufferNode {
    public DeviceInfoEncoder(BufferNode parent) {
        super(parent);
    }

    public Context context;

    // Prefixes the data with a header describing the SDK and the device
    @Override
    public final byte[] process(byte[] data) {
        Context context = this.context;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] header = new byte[0];
        try {
            // Fields go in a fixed order: a fixed version string, platform, app name, version
            // name, package, manufacturer, model, device, SIM operator, then three identifiers.
            Codec.writeField(outputStream, "1.2.13.6");
            Codec.writeField(outputStream, "Android");
            Codec.writeField(outputStream, DeviceUtils.getAppName(context));
            Codec.writeField(outputStream, DeviceUtils.getAppVersionName(context));
            Codec.writeField(outputStream, DeviceUtils.getAppPackage(context));
            Codec.writeField(outputStream, Build.MANUFACTURER);
            Codec.writeField(outputStream, Build.MODEL);
            Codec.writeField(outputStream, Build.DEVICE);
            Codec.writeField(outputStream, DeviceUtils.getSimOperator(context));
            Codec.writeField(outputStream, DeviceIdUtils.getDeviceId(context));
            Codec.writeField(outputStream, DeviceIdUtils.getSubscriberId(context));
            Codec.writeField(outputStream, DeviceIdUtils.getAndroidId(context));
            // A single zero byte closes the header.
            outputStream.write(new byte[]{(byte) 0});
            // header is assigned only after every field is written, so any failure leaves it empty
            // rather than partial.
            header = outputStream.toByteArray();
            try {
                outputStream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            // If logging the error itself fails, the stream is still closed and that logging error
            // is rethrown.
            try {
                ReportLogger.logError("sm", "gh", e);
                try {
                    outputStream.close();
                } catch (Throwable closeError) {
                    closeError.printStackTrace();
                }
            } catch (Throwable logError) {
                try {
                    outputStream.close();
                } catch (Throwable closeError) {
                    closeError.printStackTrace();
                }
                throw logError;
            }
        }
        // Header then data: a 40-byte header and 100 data bytes give a 140-byte result.
        byte[] result = new byte[header.length + data.length];
        System.arraycopy(header, 0, result, 0, header.length);
        System.arraycopy(data, 0, result, header.length, data.length);
        return result;
    }
}
