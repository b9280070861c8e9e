package processor;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import filler.PackFiller;
import pack.LogPack;

public final class RuntimeHeaderProcessor extends Processor {
    @Override
    public final LogPack processStep(int i, LogPack logPack) {
        // Steps 1 and 2 read the header that step 0 sets, so they depend on step 0 having run on
        // this pack. Other step numbers only get super.processStep.
        LogPack processStep = super.processStep(i, logPack);
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    Header.addRuntimeHeader(processStep.getHeader().a);
                }
            } else {
                Header header = processStep.getHeader();
                header.j();
                header.k();
            }
        } else {
            Header header = Header.a();
            header.h();
            processStep.setHeader(header);
            PackFiller.fill(processStep, header, this.context);
        }
        return processStep;
    }

    @Override
    public final boolean isEnabled() {
        // Always reports disabled.
        return false;
    }

    public RuntimeHeaderProcessor(CrashType crashType, Context context, Config config, Callback2 callback2) {
        super(crashType, context, config, callback2);
    }
}
