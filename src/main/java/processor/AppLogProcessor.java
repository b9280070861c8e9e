/*
 * Extends the base processor's step handling for an app-log pack. Each step first runs the
 * superclass's processStep and then adds work keyed by step number. Step 0 tags the pack and
 * attaches a fresh header, steps 1, 2 and 5 modify that header, and any other step adds nothing.
 */
package processor;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import filler.PackFiller;
import pack.LogPack;

public final class AppLogProcessor extends Processor {
    @Override
    public final LogPack processStep(int step, LogPack logPack) {
        LogPack pack = super.processStep(step, logPack);
        // Steps 1, 2 and 5 read pack.getHeader(), so they rely on step 0 having set a header on
        // this same pack.
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    Header.addRuntimeHeader(pack.getHeader().a);
                } else if (step == 5) {
                    Header.f(pack.getHeader());
                }
            } else {
                Header header = pack.getHeader();
                header.j();
                header.k();
            }
        } else {
            pack.put("app_count", 1);
            pack.put("magic_tag", "ss_app_log");
            Header header = Header.a();
            header.h();
            pack.setHeader(header);
            PackFiller.fill(pack, header, this.context);
        }
        return pack;
    }

    public AppLogProcessor(CrashType crashType, Context context, Config config, Callback2 callback2) {
        super(crashType, context, config, callback2);
    }
}
