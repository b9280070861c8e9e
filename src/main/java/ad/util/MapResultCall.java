/*
 * Runs the configuration's static processParams on the stored map when call runs. The getClass
 * call on owner makes a null owner throw NullPointerException first.
 */
package ad.util;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import java.util.Map;
import java.util.concurrent.Callable;

public final class MapResultCall implements Callable {
  public final GdtAdapterConfiguration owner;
  public final Map params;

  public MapResultCall(GdtAdapterConfiguration owner, Map params) {
    this.owner = owner;
    this.params = params;
  }

  public final Object call() {
    owner.getClass();
    return GdtAdapterConfiguration.processParams(params);
  }
}
