package com.bytedance.sdk.metaad.proguard.response;

import com.google.gson.annotations.SerializedName;

/**
 * 代表API响应的通用类。
 * 它包含状态码、响应消息和泛型数据负载。
 *
 * @param <T> 响应数据负载的类型。
 */
public class ApiResponse<T> {
    @SerializedName("status_code")
    private Integer statusCode; // 响应状态

    public Integer getStatusCode() {
        return statusCode;
    }

    @SerializedName("message")
    private String message; // 响应消息

    @SerializedName("data")
    private T data; // 泛型 data 字段

    /**
     * 检查此响应是否表示成功。
     *
     * @return 如果状态码为 0，则为 true，否则为 false。
     */
    public boolean isSuccess() {
        return getStatusCode() == 0;
    }

    public T getData() {
        return data;
    }


    public String getMessage() {
        return message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
