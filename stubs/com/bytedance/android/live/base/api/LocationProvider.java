// Stands in for the live SDK's (not served) LocationProvider: where the host would give the live
// plugin a location; the host gives none.
package com.bytedance.android.live.base.api;

public interface LocationProvider {
}
