/*
 * Gson model of a point of interest: id, name, coordinates, address, covers and icons as UrlModel
 * in several sizes, counts, cost and rating, share and product details. Only the poi_id field has
 * a getter; the rest is filled by Gson and not read in this class.
 */
package com.bytedance.awemeopen;

import com.bytedance.awemeopen.bizmodels.repo.StringJsonAdapterFactory;

import java.util.LinkedHashMap;
import java.util.List;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public final class PoiStruct {
    @SerializedName("address_info")
    private AddressInfo addressInfo;
    @SerializedName("business_area_name")
    private String businessAreaName;
    @SerializedName("collect_stat")
    private int collectStat;
    /**
     * Some counts, like collected_count and view_count, are strings, while item_count and
     * user_count are ints.
     */
    @SerializedName("collected_count")
    private String collectedCount;
    /**
     * cost and rating are doubles, so fractional JSON values are read as is.
     */
    @SerializedName("cost")
    private double cost;
    @SerializedName("cover_hd")
    private UrlModel coverHd;
    @SerializedName("cover_item")
    private UrlModel coverItem;
    @SerializedName("cover_large")
    private UrlModel coverLarge;
    @SerializedName("cover_medium")
    private UrlModel coverMedium;
    @SerializedName("cover_thumb")
    private UrlModel coverThumb;
    @SerializedName("distance")
    private String distance;
    @SerializedName("dou_landlord_info")
    private DouLandlordInfo douLandlordInfo;
    @SerializedName("ext_json")
    @JsonAdapter(StringJsonAdapterFactory.class)
    private PoiExtJsonStruct extJson;
    @SerializedName("expand_type")
    private long expandType;
    @SerializedName("guess_expect")
    private int guessExpect;
    @SerializedName("has_rate")
    private int hasRate;
    @SerializedName("icon_on_entry")
    private UrlModel iconOnEntry;
    @SerializedName("icon_on_info")
    private UrlModel iconOnInfo;
    @SerializedName("icon_on_map")
    private UrlModel iconOnMap;
    /**
     * As List<Object>, each element stays in Gson's generic form: maps for objects, lists,
     * strings, Double for numbers, Boolean.
     */
    @SerializedName("icon_service_type_list")
    private List<Object> iconServiceTypeList;
    @SerializedName("icon_type")
    private int iconType;
    /**
     * Boolean fields need JSON true or false, while int flags like has_rate and is_show_halfcard
     * need numbers; Gson rejects the other literal.
     */
    @SerializedName("is_admin_area")
    private boolean isAdminArea;
    @SerializedName("is_candidate")
    private boolean isCandidate;
    @SerializedName("is_local_city")
    private boolean isLocalCity;
    @SerializedName("is_show_halfcard")
    private int isShowHalfcard;
    @SerializedName("is_top_recommend")
    private boolean isTopRecommend;
    @SerializedName("item_count")
    private int itemCount;
    @SerializedName("item_tag")
    private String itemTag;
    @SerializedName("option_name")
    private String optionName;
    @SerializedName("poi_backend_type")
    private PoiBackendType poiBackendType;
    @SerializedName("poi_card")
    private ShowUrlConfig poiCard;
    @SerializedName("poi_id")
    private String poiId;
    /**
     * Coordinates arrive and stay as strings, so they must be parsed before any numeric use.
     */
    @SerializedName("poi_latitude")
    private String poiLatitude;
    @SerializedName("poi_longitude")
    private String poiLongitude;
    @SerializedName("poi_name")
    private String poiName;
    @SerializedName("poi_rank_desc")
    private String poiRankDesc;
    @SerializedName("poi_subtitle")
    private String poiSubtitle;
    @SerializedName("poi_subtitle_type")
    private int poiSubtitleType;
    /**
     * poi_type and expand_type are longs, so values beyond int range still parse.
     */
    @SerializedName("poi_type")
    private long poiType;
    @SerializedName("poi_voucher")
    private String poiVoucher;
    @SerializedName("product_simple")
    private PoiProductSimpleInfo productSimple;
    @SerializedName("rating")
    private double rating;
    @SerializedName("share_info")
    private ShareInfo shareInfo;
    @SerializedName("type_code")
    private String typeCode;
    @SerializedName("user_count")
    private int userCount;
    @SerializedName("view_count")
    private String viewCount;
    @SerializedName("voucher_release_areas")
    private List<String> voucherReleaseAreas;
    @SerializedName("within_geo_fence")
    private boolean withinGeoFence;
    @SerializedName("with_recommend_tag")
    private int withRecommendTag;

    public PoiStruct() {
        new LinkedHashMap<>();
    }

    /**
     * Null when poi_id was missing from the JSON.
     */
    public final String getPoiId() {
        return this.poiId;
    }
}
