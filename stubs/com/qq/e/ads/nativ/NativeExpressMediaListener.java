// Stands in for the GDT ad SDK (com.qq.e, not served): no network, no real ads; only the members the code calls.
// What a template ad's video tells: the stand-in's ads have no video.
package com.qq.e.ads.nativ;

public interface NativeExpressMediaListener {
}
