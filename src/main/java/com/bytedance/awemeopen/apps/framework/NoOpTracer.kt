/*
 * Implements FpsMonitor with empty methods, so setScene, start, mark and stop record nothing.
 */
package com.bytedance.awemeopen.apps.framework

import com.bytedance.awemeopen.FpsMonitor

class NoOpTracer: FpsMonitor {
    override fun setScene(scene: String) {
    }

    override fun start() {
    }

    override fun mark(tag: String) {
    }

    override fun stop() {
    }
}
