package com.bytedance.awemeopen;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;

import java.util.List;

/** The device SDK's ttnet service: a GET or a POST of a whole url with the given headers. */
public interface nn {
    @GET
    Call<TypedInput> a(@Url String url, @HeaderList List<Header> headers);

    @POST
    Call<TypedInput> a(@Url String url, @HeaderList List<Header> headers, @Body TypedByteArray body);
}
