/*
 * Loads the owner's ad for the given context, then marks this task's class name done through
 * MainThreadHelper.
 */
package ad.util;

import android.content.Context;

public final class ContextInitTask implements Runnable {
  public final AoToast owner;
  public final Context context;

  public ContextInitTask(AoToast owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  public final void run() {
    owner.loadAd(context);
    // The mark comes after loadAd, so it is skipped if loadAd throws.
    MainThreadHelper.markTaskDone(context, ContextInitTask.class.getName());
  }
}
