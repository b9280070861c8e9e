package ad.util;

import java.util.Map;
import java.util.concurrent.Callable;

public final class MapResultCall implements Callable {
  public final PrivacyClickableSpan owner;
  public final Map params;

  public MapResultCall(PrivacyClickableSpan owner, Map params) {
    this.owner = owner;
    this.params = params;
  }

  public final Object call() {
    // Throws NullPointerException if owner is null, even though processParams is static.
    owner.getClass();
    return PrivacyClickableSpan.processParams(params);
  }
}
