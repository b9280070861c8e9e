/*
 * Works like AppLogProcessor without the app_count and magic_tag fields or step 5. After the
 * superclass's processStep, step 0 attaches a new header and fills the pack, while steps 1 and 2
 * modify that header. isEnabled returns false.
 */
package processor;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import filler.PackFiller;
import pack.LogPack;

public final class RuntimeHeaderProcessor extends Processor {
    @Override
    public final LogPack processStep(int step, LogPack logPack) {
        LogPack pack = super.processStep(step, logPack);
        // Steps 1 and 2 use pack.getHeader(), so step 0 must already have run on the same pack.
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    Header.addRuntimeHeader(pack.getHeader().a);
                }
            } else {
                Header header = pack.getHeader();
                header.j();
                header.k();
            }
        } else {
            Header header = Header.a();
            header.h();
            pack.setHeader(header);
            PackFiller.fill(pack, header, this.context);
        }
        return pack;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public RuntimeHeaderProcessor(CrashType crashType, Context context, Config config, Callback2 callback2) {
        super(crashType, context, config, callback2);
    }
}
