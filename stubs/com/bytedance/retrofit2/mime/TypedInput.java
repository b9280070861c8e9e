// Stands in for ttnet's retrofit TypedInput (com.bytedance.retrofit2.mime, not served): a response
// body read as a stream.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

public interface TypedInput {
    InputStream in() throws IOException;
}
