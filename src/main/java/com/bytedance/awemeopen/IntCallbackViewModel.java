/*
 * Event holder carrying one optional Kotlin supplier of Integer, null until a caller assigns it.
 */
package com.bytedance.awemeopen;

import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;

public final class IntCallbackViewModel extends BaseEventHolder {
    @Nullable
    public Function0<Integer> callback;
}
