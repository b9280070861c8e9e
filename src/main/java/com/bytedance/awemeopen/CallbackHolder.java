/*
 * Holds four Kotlin function slots: two take no argument and return Unit, one takes an Exception,
 * and one supplies a String. Every slot starts null until callers assign it.
 */
package com.bytedance.awemeopen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CallbackHolder {
    public Function0<Unit> onStart;
    public Function0<Unit> onComplete;
    public Function1<? super Exception, Unit> onError;
    public Function0<String> onText;

    public CallbackHolder() {
        super();
    }
}
