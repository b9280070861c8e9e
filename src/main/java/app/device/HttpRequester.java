/*
 * Performs one HTTP request per call over HttpURLConnection, with get, post and getWithHeader all
 * routing to request with different body, header and output choices. HTTPS connections on an
 * instance share one SSLSocketFactory, built lazily from an SSLContext initialized with default
 * managers. request sets fixed timeouts and headers and optionally writes a body. It reads a 200
 * response into memory or a file and reports timing through a MetricsListener.TimedEvent. Results
 * come back as a two-element array holding the response code as a string and the body bytes.
 */
package app.device;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class HttpRequester extends NetworkRequestHandler {
    /**
     * Stays null until the first HTTPS request, then is reused by later requests on this instance.
     */
    public SSLSocketFactory socketFactory;

    @Override
    public final Object[] get(String url, String outputPath, String headerValue) {
        // When outputPath is non-null, the body of a 200 response streams into that file and the
        // returned body is null.
        return this.request(url, (byte[]) null, (String) null, headerValue, outputPath, false);
    }

    @Override
    public final Object[] post(String url, String formatArgument, String headerValue, byte[] body) {
        // A POST never writes to a file, so a 200 body always comes back as bytes.
        return this.request(url, body, formatArgument, headerValue, (String) null, true);
    }

    @Override
    public final Object[] getWithHeader(String url, String formatArgument, String headerValue) {
        return this.request(url, (byte[]) null, formatArgument, headerValue, (String) null, false);
    }

    // Returns the response code as a string and the body, or null when it was written to a file or failed.
    public final Object[] request(String url, byte[] body, String formatArgument, String headerValue, String outputPath, boolean isPost) {
        MetricsListener.TimedEvent event = new MetricsListener.TimedEvent();
        DataOutputStream output = null;
        HttpURLConnection connection = null;
        BufferedInputStream input = null;
        // Stays -1 when a failure happens before a response code is read, so the caller then
        // receives "-1".
        int responseCode = -1;
        byte[] responseBody = null;

        try {
            connection = (HttpURLConnection) (new URL(url)).openConnection();
            if (connection instanceof HttpsURLConnection) {
                if (this.socketFactory == null) {
                    synchronized (HttpRequester.class) {
                        // Rechecked under the class lock before a factory is built.
                        if (this.socketFactory == null) {
                            SSLContext sslContext = SSLContext.getInstance((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
                            // Null arguments select the platform default key managers, trust
                            // managers and random source.
                            sslContext.init(null, null, null);
                            this.socketFactory = sslContext.getSocketFactory();
                        }
                    }
                }

                ((HttpsURLConnection) connection).setSSLSocketFactory(this.socketFactory);
            }

            // Connecting may take up to 10 s and each read up to 5 s. Exceeding either throws, and
            // the catch returns the code reached so far.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(5000);
            connection.setRequestProperty((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]), (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
            connection.setRequestProperty((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]), (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
            connection.setRequestProperty((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]), (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
            connection.setRequestProperty((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]), (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
            // This header is added only for a non-blank formatArgument, substituted into a format
            // string. Whitespace-only input counts as blank.
            if (formatArgument != null && formatArgument.trim().length() > 0) {
                connection.setRequestProperty((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]), String.format((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]), formatArgument));
            }

            if (headerValue != null && headerValue.trim().length() > 0) {
                connection.setRequestProperty((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]), headerValue);
            }

            // Timing begins once the connection is configured, just before any body is sent.
            event.begin(url);
            if (isPost) {
                connection.setRequestMethod((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
                connection.setDoOutput(true);
                output = new DataOutputStream(connection.getOutputStream());
                // A null body throws here, and the call returns the failure result.
                output.write(body);
                output.flush();
            }

            responseCode = connection.getResponseCode();
            event.reportStart(connection.getHeaderField((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0])), responseCode);
            // Only a 200 response has its body read. Any other code returns that code with a null
            // body.
            if (responseCode == 200) {
                input = new BufferedInputStream(connection.getInputStream());
                OutputStream target;
                // The file at outputPath is created or truncated, and responseBody then stays
                // null.
                if (outputPath != null) {
                    target = new FileOutputStream(outputPath);
                } else {
                    target = new ByteArrayOutputStream();
                }

                byte[] buffer = new byte[256];

                int read;
                // The body is read in 256-byte chunks until read returns 0 or -1.
                while ((read = input.read(buffer)) > 0) {
                    target.write(buffer, 0, read);
                }

                target.flush();
                if (target instanceof ByteArrayOutputStream) {
                    responseBody = ((ByteArrayOutputStream) target).toByteArray();
                }

                target.close();
            }

            return new Object[]{String.valueOf(responseCode), responseBody};
        } catch (Exception e) {
            String message = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]);
            event.reportEnd(connection != null ? connection.getHeaderField((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0])) : null, responseCode);
            return new Object[]{String.valueOf(responseCode), null};
        } finally {
            // Runs on both success and failure: it closes the response and request streams and
            // disconnects, swallowing any disconnect failure.
            closeInputQuietly(input);
            closeOutputQuietly(output);
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    String message = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]);
                }
            }

        }
    }
}
