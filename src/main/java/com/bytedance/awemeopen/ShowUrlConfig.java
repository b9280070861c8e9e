package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

/**
 * JSON model pairing a URL with an integer is_show flag.
 */
public final class ShowUrlConfig {

  @SerializedName("is_show")
  private int isShow;

  @SerializedName("url")
  private String url;
}
