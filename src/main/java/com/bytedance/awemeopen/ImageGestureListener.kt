package com.bytedance.awemeopen

/**
 * Listener of gestures on a slides photo, set on the pages through AdapterParams.
 */
interface ImageGestureListener
