package com.bytedance.sdk.metaad.proguard.settings;

import com.bytedance.sdk.metaad.proguard.response.ApiResponse;

/**
 * 服务器响应
 */
public class SettingsResponse extends ApiResponse<SettingsConfig> {
}
