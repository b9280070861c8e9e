package com.google.gson.internal;

import ad.gdt.bridge.GdtNativeExpressBridge;

import com.qq.e.ads.nativ.NativeExpressMediaListener;

/**
 * The native express bridge's video listener (the project's own class, placed in this package by
 * a shrinker): it keeps the bridge whose ad's video it follows.
 */
public final class d implements NativeExpressMediaListener {
    public final GdtNativeExpressBridge bridge;

    public d(GdtNativeExpressBridge bridge) {
        this.bridge = bridge;
    }
}
