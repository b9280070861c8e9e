package listener;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * The adapter's listener of the GDT "open or install app" dialog (a package name a shrinker gave).
 */
public final class OpenAppDialogListener implements GDTAdSdk.DownloadConfirmListener {
    public final GdtAdapterConfiguration owner;

    public OpenAppDialogListener(GdtAdapterConfiguration owner) {
        this.owner = owner;
    }
}
