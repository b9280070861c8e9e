package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An image or media address as the server sends it: a uri and the urls (CDN mirrors) that serve
 * it, with its pixel size when known.
 */
public class UrlModel implements Serializable {

    @SerializedName("uri")
    private String uri;

    @SerializedName("url_list")
    private List<String> urlList;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public String getUri() {
        return uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
