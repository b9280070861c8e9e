/*
 * Token provider base whose token is null until a subclass overrides getToken.
 */
package com.bytedance.sdk.metaad.proguard.loader;

public abstract class BaseTokenProvider implements AdData2.AdTokenProvider {
    @Override
    public String getToken() {
        return null;
    }
}
