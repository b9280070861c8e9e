package com.bytedance.sdk.metaad.api;

/**
 * A draw-ad slot: the size the host shows it at, and the code id that the SDK's config gives it.
 */
public class MetaAdModel {
    private String codeId;
    private int width;
    private int height;

    public static Builder builder() {
        return new Builder();
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public static class Builder {
        private final MetaAdModel model = new MetaAdModel();

        public Builder width(int width) {
            model.width = width;
            return this;
        }

        public Builder height(int height) {
            model.height = height;
            return this;
        }

        public MetaAdModel build() {
            return model;
        }
    }
}
