package com.bytedance.awemeopen;

import com.bytedance.awemeopen.apps.framework.feed.desc.MentionTextView;
import com.bytedance.awemeopen.bizmodels.feed.video.TextExtraStruct;

/**
 * Accepts every mention. It holds no state, so the single INSTANCE is shared.
 */
public final class AllowAllMentionFilter implements MentionTextView.MentionFilter {

  public static final AllowAllMentionFilter INSTANCE = new AllowAllMentionFilter();

  @Override
  public final boolean isMentionAllowed(TextExtraStruct textExtra) {
    return true;
  }

}
