// Stands in for ttnet's StreamParser (com.bytedance.frameworks.baselib.network.http.parser, not
// served): closes a stream, ignoring null and failures.
package com.bytedance.frameworks.baselib.network.http.parser;

import java.io.Closeable;

public final class StreamParser {
    private StreamParser() {
    }

    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
