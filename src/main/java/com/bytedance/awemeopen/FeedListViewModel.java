/*
 * Presenter exposing one observable slot that carries AwemeData for a feed list.
 */
package com.bytedance.awemeopen;

import com.bytedance.awemeopen.AwemeData;

public final class FeedListViewModel extends ElementPresenter {
    public final ObservableData<AwemeData> feedListData = new ObservableData<>();
}
