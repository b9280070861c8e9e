// Stands in for the video engine's direct-URL source (com.ss.ttvideoengine, not served): a video id
// and its URL items (URL, codec, cache key), built by its builders.
package com.ss.ttvideoengine.source;

import com.ss.ttvideoengine.strategy.source.StrategySource;

import java.util.ArrayList;
import java.util.List;

public class DirectUrlSource implements StrategySource {
    private final String vid;
    private final List<UrlItem> items;

    private DirectUrlSource(Builder builder) {
        vid = builder.vid;
        items = builder.items;
    }

    @Override
    public String vid() {
        return vid;
    }

    /** The URL of the first item, or null when there is none. */
    public String firstUrl() {
        return items.isEmpty() ? null : items.get(0).url;
    }

    public static class Builder {
        private String vid;
        private final List<UrlItem> items = new ArrayList<>();

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder addItem(UrlItem item) {
            items.add(item);
            return this;
        }

        public DirectUrlSource build() {
            return new DirectUrlSource(this);
        }
    }

    public static class UrlItem {
        final String url;
        final String encodeType;
        final String cacheKey;

        private UrlItem(Builder builder) {
            url = builder.url;
            encodeType = builder.encodeType;
            cacheKey = builder.cacheKey;
        }

        public static class Builder {
            private String url;
            private String encodeType;
            private String cacheKey;

            public Builder setUrl(String url) {
                this.url = url;
                return this;
            }

            public Builder setEncodeType(String encodeType) {
                this.encodeType = encodeType;
                return this;
            }

            public Builder setCacheKey(String cacheKey) {
                this.cacheKey = cacheKey;
                return this;
            }

            public UrlItem build() {
                return new UrlItem(this);
            }
        }
    }
}
