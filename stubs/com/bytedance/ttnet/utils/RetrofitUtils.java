// Stands in for ttnet's RetrofitUtils (com.bytedance.ttnet.utils, not served): the Retrofit for a
// url, over OkHttp (see com.bytedance.retrofit2.Retrofit).
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.Retrofit;

public final class RetrofitUtils {
    private RetrofitUtils() {
    }

    public static Retrofit getSsRetrofit(String url) {
        return new Retrofit(url);
    }
}
