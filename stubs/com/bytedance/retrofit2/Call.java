// Stands in for ttnet's retrofit Call (com.bytedance.retrofit2, not served): one request, run on the
// calling thread, or cancelled.
package com.bytedance.retrofit2;

import java.io.IOException;

public interface Call<T> {
    SsResponse<T> execute() throws IOException;

    void cancel();
}
