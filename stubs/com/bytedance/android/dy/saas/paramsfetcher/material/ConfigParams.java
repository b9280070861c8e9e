// Stands in for the content SDK's params fetcher module (com.bytedance.android.dy.saas.paramsfetcher,
// not in the tree): the init materials the open platform hands an app id, here its client key.
package com.bytedance.android.dy.saas.paramsfetcher.material;

public class ConfigParams {

    public final String clientKey;

    public ConfigParams(String clientKey) {
        this.clientKey = clientKey;
    }
}
