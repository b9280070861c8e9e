package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

/**
 * JSON model for an announcement, holding a title and a body.
 */
public final class AnnouncementInfo {

  @SerializedName("title")
  private String title;

  @SerializedName("body")
  private String body;
}
