package com.bytedance.awemeopen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adds the success, login-required and no-network callbacks to what CallbackHolder already carries.
 */
public final class AwemeListResult extends CallbackHolder {
    public Function0<Unit> awemeData;
    public Function0<Unit> onLogin;
    public Function0<Unit> onNetworkFail;
}
