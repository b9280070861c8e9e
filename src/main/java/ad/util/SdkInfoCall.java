package ad.util;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

public final class SdkInfoCall implements Callable {
  public final int kind;
  public final Object target;

  public SdkInfoCall(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public final Object call() {
    // Kind 0 expects a GdtAdapterConfiguration target and returns the integration version; any
    // other kind expects an SdkTarget.
    switch (kind) {
      case 0: {
        ((GdtAdapterConfiguration) target).getClass();
        return SDKStatus.getIntegrationSDKVersion();
      }
      default: return ((SdkTarget) target).getSdkInfo();
    }
  }
}
