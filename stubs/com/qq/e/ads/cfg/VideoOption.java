// Stands in for the GDT ad SDK (com.qq.e, not served): no network, no real ads; only the members the code calls.
// How an ad's video plays: the stand-in's only option is to play.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
