// Stands in for the content SDK's params fetcher module (not in the tree): told the init materials,
// or null when they could not be had.
package com.bytedance.android.dy.saas.paramsfetcher.material;

public interface ILiveMaterialGet {
    void onMaterialGet(ConfigParams params);
}
