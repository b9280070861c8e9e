package com.bytedance.awemeopen;

/**
 * A POI's address_info (PoiStruct); nothing reads its fields.
 */
public final class AddressInfo {
}
