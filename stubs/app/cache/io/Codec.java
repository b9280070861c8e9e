/*
 * Stands in for the AMap location SDK's byte helpers (not served; with the SDK's other shrunk
 * classes in app.cache.io): text to and from UTF-8, and one header field written as its length
 * in one byte followed by its UTF-8 bytes (at most 255, longer text is cut).
 */
package app.cache.io;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class Codec {
    private Codec() {
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static void writeField(OutputStream out, String value) throws IOException {
        byte[] bytes = toBytes(value == null ? "" : value);
        int length = Math.min(bytes.length, 255);
        out.write(length);
        out.write(bytes, 0, length);
    }
}
