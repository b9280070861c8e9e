package com.bytedance.awemeopen;

/**
 * Implements Marker and declares no members of its own.
 */
public final class NoOpListener implements Marker {
}
