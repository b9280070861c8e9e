package com.bytedance.awemeopen;

/**
 * A POI's dou_landlord_info (PoiStruct); nothing reads its fields.
 */
public final class DouLandlordInfo {
}
