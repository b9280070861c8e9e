/*
 * Gson model of share details: title and description text in several variants, a share URL, image
 * and QR code as UrlModel, and goods-related links. Only the description, title and URL have
 * getters.
 */
package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

public final class ShareInfo {
    /**
     * bool_persist is read as an int, so the JSON must carry a number here, not true or false;
     * Gson rejects a boolean literal.
     */
    @SerializedName("bool_persist")
    private int boolPersist;
    @SerializedName("goods_rec_url")
    private String goodsRecUrl;
    @SerializedName("manage_goods_url")
    private String manageGoodsUrl;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("share_image_url")
    private UrlModel shareImageUrl;
    @SerializedName("share_link_desc")
    private String shareLinkDesc;
    @SerializedName("share_qrcode_url")
    private UrlModel shareQrcodeUrl;
    @SerializedName("share_quote")
    private String shareQuote;
    @SerializedName("share_signature_desc")
    private String shareSignatureDesc;
    @SerializedName("share_signature_url")
    private String shareSignatureUrl;
    @SerializedName("share_title")
    private String shareTitle;
    @SerializedName("share_title_myself")
    private String shareTitleMyself;
    @SerializedName("share_title_other")
    private String shareTitleOther;
    @SerializedName("share_toutiao_desc")
    private String shareToutiaoDesc;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("share_weibo_desc")
    private String shareWeiboDesc;
    @SerializedName("whatsapp_desc")
    private String whatsappDesc;

    /**
     * Each getter returns null when its field was absent from the JSON.
     */
    public final String getShareDesc() {
        return shareDesc;
    }

    public final String getShareTitle() {
        return shareTitle;
    }

    public final String getShareUrl() {
        return shareUrl;
    }
}
