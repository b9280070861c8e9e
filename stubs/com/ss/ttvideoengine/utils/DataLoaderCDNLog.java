// Stands in for the video engine's CDN log record (com.ss.ttvideoengine, not served).
package com.ss.ttvideoengine.utils;

public class DataLoaderCDNLog {
}
