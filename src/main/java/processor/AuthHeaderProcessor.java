/*
 * Builds a complete header in one call, running the header calls that the step-based processors
 * spread over separate steps. It then adds an x-auth-token field when a token is returned, and
 * fills the pack.
 */
package processor;

import android.content.Context;
import android.text.TextUtils;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import org.json.JSONException;

import filler.PackFiller;
import pack.LogPack;

public final class AuthHeaderProcessor extends Processor {
    @Override
    public final LogPack process(LogPack logPack) {
        Header header = Header.a();
        Header.addRuntimeHeader(header.a);
        Header.f(header);
        header.h();
        header.j();
        header.k();
        // A JSONException from the put is only printed, so the pack is still given its header,
        // filled and returned without the token.
        try {
            // The token is looked up by the header's aid value; a null or empty result adds no
            // field.
            String token = com.apm.insight.e.g(header.a.optString("aid"));
            if (!TextUtils.isEmpty(token)) {
                header.a.put("x-auth-token", token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logPack.setHeader(header);
        PackFiller.fill(logPack, header, this.context);
        return logPack;
    }

    public AuthHeaderProcessor(CrashType crashType, Context context, Config config, Callback2 callback2) {
        super(crashType, context, config, callback2);
    }
}
