package com.bytedance.awemeopen;

import android.content.Context;

import com.bytedance.awemeopen.bizmodels.feed.Aweme;
import com.bytedance.awemeopen.infra.support.AoCodeResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The collect service (registered in ServiceRegistry under this interface): download collects an
 * item, fetchDownloadUrl cancels it, isCached and getFileSize give its collected state and count.
 * Results arrive through the callback as an AoCodeResult carrying the aid.
 */
public interface AwemeDownloader extends IBaseService {

  void download(Context context, Aweme aweme, int requestType, Function1<? super AoCodeResult<String>, Unit> callback);

  void fetchDownloadUrl(Context context, Aweme aweme, int requestType, Function1<? super AoCodeResult<String>, Unit> callback);

  void addListener(CollectListener listener);

  void removeListener(CollectListener listener);

  boolean isCached(Aweme aweme);

  long getFileSize(Aweme aweme);
}
