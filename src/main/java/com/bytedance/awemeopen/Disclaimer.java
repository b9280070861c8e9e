package com.bytedance.awemeopen;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.bytedance.awemeopen.bizmodels.feed.ReplaceLineEndAdapter;

/**
 * content passes through ReplaceLineEndAdapter; title is read as is.
 */
public final class Disclaimer {

  @JsonAdapter(ReplaceLineEndAdapter.class)
  @SerializedName("content")
  private String content;

  @SerializedName("title")
  private String title;
}
