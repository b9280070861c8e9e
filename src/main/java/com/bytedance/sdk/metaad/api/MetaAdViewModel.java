package com.bytedance.sdk.metaad.api;

/**
 * What a draw ad view is bound to: the feed item's raw ad data, its request id, the space kept
 * free at the bottom and the host's listener.
 */
public class MetaAdViewModel {
    private String rawData;
    private String requestId;
    private int bottomOffset;
    private IMetaAdListener metaAdListener;

    public static Builder builder() {
        return new Builder();
    }

    public String getRawData() {
        return rawData;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getBottomOffset() {
        return bottomOffset;
    }

    public IMetaAdListener getMetaAdListener() {
        return metaAdListener;
    }

    public static class Builder {
        private final MetaAdViewModel model = new MetaAdViewModel();

        public Builder rawData(String rawData) {
            model.rawData = rawData;
            return this;
        }

        public Builder requestId(String requestId) {
            model.requestId = requestId;
            return this;
        }

        public Builder bottomOffset(int bottomOffset) {
            model.bottomOffset = bottomOffset;
            return this;
        }

        public Builder metaAdListener(IMetaAdListener listener) {
            model.metaAdListener = listener;
            return this;
        }

        public MetaAdViewModel build() {
            return model;
        }
    }
}
