/*
 * Mutable request settings; processors starts as a one-element list holding a new AdFeedItem.
 */
package com.bytedance.awemeopen;

import java.util.List;
import java.util.Map;

public final class RequestConfig {

    public String method;
    public String url;
    public Integer level;
    public Map<String, String> headers;
    public List<? extends BaseConfig> processors = kotlin.collections.CollectionsKt.listOf(new AdFeedItem());
}
