/*
 * Fills the pack with a null header and attaches none of its own; isEnabled returns false.
 */
package processor;

import android.content.Context;

import com.apm.insight.CrashType;

import filler.PackFiller;
import pack.LogPack;

public final class NoHeaderProcessor extends Processor {
    @Override
    public final LogPack process(LogPack logPack) {
        PackFiller.fill(logPack, null, this.context);
        return logPack;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public NoHeaderProcessor(CrashType crashType, Context context, Config config, Callback2 callback2) {
        super(crashType, context, config, callback2);
    }
}
