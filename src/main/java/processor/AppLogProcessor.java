package processor;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import filler.PackFiller;
import pack.LogPack;

public final class AppLogProcessor extends Processor {
    @Override
    public final LogPack processStep(int i, LogPack logPack) {
        // Steps 1, 2 and 5 read the header that step 0 sets, so they depend on step 0 having run
        // on this pack. Other step numbers add nothing beyond super.processStep.
        LogPack processStep = super.processStep(i, logPack);
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    Header.addRuntimeHeader(processStep.getHeader().a);
                } else if (i == 5) {
                    Header.f(processStep.getHeader());
                }
            } else {
                Header header = processStep.getHeader();
                header.j();
                header.k();
            }
        } else {
            // Only step 0 tags the pack, with app_count 1 and magic_tag ss_app_log.
            processStep.put("app_count", 1);
            processStep.put("magic_tag", "ss_app_log");
            Header header = Header.a();
            header.h();
            processStep.setHeader(header);
            PackFiller.fill(processStep, header, this.context);
        }
        return processStep;
    }

    public AppLogProcessor(CrashType crashType, Context context, Config config, Callback2 callback2) {
        super(crashType, context, config, callback2);
    }
}
