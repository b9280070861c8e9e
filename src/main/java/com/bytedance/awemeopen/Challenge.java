package com.bytedance.awemeopen;

import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.bytedance.awemeopen.bizmodels.feed.Aweme;
import com.bytedance.awemeopen.bizmodels.feed.Commerce3DVideo;
import com.bytedance.awemeopen.bizmodels.feed.IntAsBooleanAdapter;
import com.bytedance.awemeopen.bizmodels.feed.JsonToStringAdapter;
import com.bytedance.awemeopen.bizmodels.feed.ReplaceLineEndAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON model for a challenge. Identity is cid alone, so two instances with the same cid are equal,
 * and collide as HashMap or HashSet keys, even if every other field differs.
 */
public final class Challenge {

  /**
   * desc is read through ReplaceLineEndAdapter instead of being taken verbatim.
   */
  @JsonAdapter(ReplaceLineEndAdapter.class)
  @SerializedName("desc")
  private String desc;

  @SerializedName("type")
  private int type;

  @SerializedName("sub_type")
  private int subType;

  @SerializedName("cid")
  private String cid;

  @SerializedName("cha_name")
  private String chaName;

  @SerializedName("is_challenge")
  private int isChallenge;

  @SerializedName("cover_item")
  private PlayAddress coverItem;

  @SerializedName("cover_photo")
  private String coverPhoto;

  @SerializedName("new_cover_photo")
  private PlayAddress newCoverPhoto;

  @SerializedName("dynamic_cover_photo")
  private PlayAddress dynamicCoverPhoto;

  @SerializedName("background_image_url")
  private PlayAddress backgroundImageUrl;

  @SerializedName("hashtag_profile")
  private String hashtagProfile;

  @SerializedName("profile_tag")
  private String profileTag;

  @SerializedName("user_count")
  private int userCount;

  /**
   * Initialised to -1, unlike the other numeric fields, which start at 0.
   */
  @SerializedName("view_count")
  private long viewCount = -1L;

  @SerializedName("module_type")
  private int moduleType;

  @SerializedName("content_type")
  private int contentType;

  @SerializedName("activity_type")
  private int activityType;

  @SerializedName("vertical_type")
  private int verticalType;

  @SerializedName("k_song_id")
  private String kSongId;

  @SerializedName("k_song_tab")
  private String kSongTab;

  /**
   * Starts as an empty mutable list rather than null.
   */
  @SerializedName("related_challenges")
  private List<Challenge> relatedChallenges = new ArrayList<>();

  @SerializedName("author")
  private Author author;

  /**
   * The JSON value passes through IntAsBooleanAdapter into a boolean field, as is_strong_music
   * does below.
   */
  @JsonAdapter(IntAsBooleanAdapter.class)
  @SerializedName("allow_upload_cover")
  private boolean allowUploadCover;

  @SerializedName("cha_attrs")
  private List<String> chaAttrs;

  @SerializedName("tag")
  private int tag;

  @SerializedName("collect_stat")
  private int collectStat;

  @SerializedName("label_origin_author")
  private String labelOriginAuthor;

  @SerializedName("star_user")
  private Author starUser;

  @SerializedName("ab_version")
  private int abVersion;

  @SerializedName("sticker_id")
  private String stickerId;

  @SerializedName("is_hot_search")
  private int isHotSearch;

  @SerializedName("link_title")
  private String linkTitle;

  @SerializedName("link_text")
  private String linkText;

  /**
   * sticker_detail passes through JsonToStringAdapter and is kept as a String.
   */
  @JsonAdapter(JsonToStringAdapter.class)
  @SerializedName("sticker_detail")
  private String stickerDetail;

  @SerializedName("game_tpl_id")
  private String gameTplId;

  @SerializedName("billboard_rank")
  private int billboardRank;

  /**
   * Plain booleans with no adapter, unlike allow_upload_cover and is_strong_music.
   */
  @SerializedName("is_commerce")
  private boolean isCommerce;

  @SerializedName("is_commerce_camera")
  private boolean isCommerceCamera;

  @SerializedName("mv_type")
  private Integer mvType;

  @SerializedName("mv_id")
  private String mvId;

  @SerializedName("is_pgcshow")
  private boolean isPgcshow;

  @SerializedName("dynamic_camera_schema_list")
  private List<String> dynamicCameraSchemaList;

  @SerializedName("dynamic_camera_schema")
  private String dynamicCameraSchema;

  @SerializedName("is_status")
  private int isStatus;

  @SerializedName("baike_schema")
  private String baikeSchema;

  @SerializedName("negative_content_text")
  private String negativeContentText;

  @SerializedName("schema")
  private String schema;

  @SerializedName("compliance_data")
  private String complianceData;

  @SerializedName("elastic_layer_title")
  private String elasticLayerTitle;

  @SerializedName("start_color")
  private String startColor;

  @SerializedName("end_color")
  private String endColor;

  @SerializedName("link_action")
  private String linkAction;

  @SerializedName("retain_window_schema")
  private String retainWindowSchema;

  @SerializedName("link_type")
  private int linkType;

  @SerializedName("image_upon_camera")
  private String imageUponCamera;

  @SerializedName("announcement_info")
  private AnnouncementInfo announcementInfo;

  @SerializedName("has_related_poi")
  private int hasRelatedPoi;

  @SerializedName("color_mode")
  private int colorMode;

  @SerializedName("use_count_desc")
  private String useCountDesc;

  @JsonAdapter(IntAsBooleanAdapter.class)
  @SerializedName("is_strong_music")
  private boolean isStrongMusic;

  @SerializedName("button")
  private ChallengeButton button;

  @SerializedName("spring_game_id")
  private String springGameId;

  @SerializedName("video_3d")
  private Commerce3DVideo video3d;

  @SerializedName("connect_music")
  private List<MusicInfo> connectMusic;

  @SerializedName("is_history_billboard")
  private boolean isHistoryBillboard;

  @SerializedName("billboard_type")
  private int billboardType;

  @SerializedName("billboard_version")
  private int billboardVersion;

  @SerializedName("billboard_url")
  private String billboardUrl;

  @SerializedName("billboard_name")
  private String billboardName;

  @SerializedName("duet_awemes")
  private List<Aweme> duetAwemes;

  @SerializedName("dynamic_activity_info")
  private String dynamicActivityInfo;

  @SerializedName("disclaimer")
  private Disclaimer disclaimer;

  public final String getChaName() {
    return this.chaName;
  }

  public final String getCid() {
    return this.cid;
  }

  /**
   * Compares cid with TextUtils.equals, so two challenges that both have a null cid are equal.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Challenge)) {
      return false;
    } else {
      return TextUtils.equals(this.cid, ((Challenge) other).cid);
    }
  }

  /**
   * Matches equals: hashes cid only, with 0 for a null cid.
   */
  @Override
  public int hashCode() {
    String cid = this.cid;
    return cid != null ? cid.hashCode() : 0;
  }
}
