/*
 * Loads the feed loader's ad for the given context and slot values, then marks this task's class
 * name done through MainThreadHelper.
 */
package ad.util;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;

public final class SlotInitTask implements Runnable {
  public final FeedLoader manager;
  public final MediationAdSlotValueSet slotValues;
  public final Context context;

  public SlotInitTask(FeedLoader manager, MediationAdSlotValueSet slotValues, Context context) {
    this.manager = manager;
    this.slotValues = slotValues;
    this.context = context;
  }

  public final void run() {
    // The done mark follows the load call, so a load that throws leaves the task unmarked.
    manager.loadAd(context, slotValues);
    MainThreadHelper.markTaskDone(context, SlotInitTask.class.getName());
  }
}
