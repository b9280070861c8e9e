package com.bytedance.awemeopen;

import android.content.Context;

import com.bytedance.awemeopen.bizmodels.feed.Aweme;
import com.bytedance.awemeopen.infra.support.AoCodeResult;

/**
 * Download service for an Aweme. Results arrive through the callback as an AoCodeResult carrying a
 * String.
 */
public interface AwemeDownloader extends BaseService {

  void download(Context context, Aweme aweme, int requestType, LoginCallbacks.TokenErrorCallback<? super AoCodeResult<String>, EventNames.AwemeData> callback);

  void fetchDownloadUrl(Context context, Aweme aweme, int requestType, LoginCallbacks.TokenErrorCallback<? super AoCodeResult<String>, EventNames.AwemeData> callback);

  void addListener(CollectListener listener);

  void removeListener(CollectListener listener);

  boolean isCached(Aweme aweme);

  long getFileSize(Aweme aweme);
}
