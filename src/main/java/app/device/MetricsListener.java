/*
 * Defines the metrics sink the bridge calls into, plus TimedEvent, a small helper that records a
 * tag and a start time and reports elapsed time to whichever listener is current. The process-wide
 * listener lives in the static instance field, and both its writers and its readers synchronize on
 * MetricsListener.class. handle serves two request ids: 131073 asks isEnabled about the given
 * text, and 131074 parses three JSON strings from the payload and passes them to onJsonEvent.
 */
package app.device;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native-to-Java metrics bridge.
 */
@SuppressWarnings("unused")
public abstract class MetricsListener extends HandlerRegistry.Handler2
{
    /**
     * Read and written under the MetricsListener.class lock; while it is null, TimedEvent reports
     * are dropped.
     */
    public static MetricsListener instance;

    public static class TimedEvent
    {
        public String tag;
        public long startTime;

        /**
         * Call this before reportStart or reportEnd; otherwise tag is null and startTime is 0, so
         * the reported duration equals the current epoch time.
         */
        public final void begin(String key)
        {
            tag = key;
            startTime = System.currentTimeMillis();
        }

        /**
         * Passes the elapsed milliseconds and the original start time; e.g. begin at 1000 and
         * reportEnd at 1250 gives onEventEnd(type, 250, 1000, tag, text).
         */
        public final void reportEnd(String text, int type)
        {
            MetricsListener instance;
            Class<?> lock = MetricsListener.class;
            // The listener is copied under the lock and used outside it, so a listener swapped in
            // during the callback does not affect this report.
            synchronized(lock) {
                instance = MetricsListener.instance;
            }

            if(instance == null) {
                return;
            }

            long endTime = System.currentTimeMillis();
            long startTime = this.startTime;
            instance.onEventEnd(type, endTime - startTime, startTime, this.tag, text);
        }

        public final void reportStart(String text, int type)
        {
            MetricsListener instance;
            Class<?> lock = MetricsListener.class;
            synchronized(lock) {
                instance = MetricsListener.instance;
            }

            if(instance == null) {
                return;
            }

            // This holds the current time at the start report, so the duration passed is the time
            // since begin.
            long endTime = System.currentTimeMillis();
            long startTime = this.startTime;
            instance.onEventStart(type, endTime - startTime, startTime, this.tag, text);
        }
    }


    public abstract boolean isEnabled(String text);

    public abstract void onEventEnd(int num, long num2, long num3, String text, String text2);

    public abstract void onEventStart(int num, long num2, long num3, String text, String text2);

    public abstract void onJsonEvent(String text, JSONObject jsonObject, JSONObject jsonObject2, JSONObject jsonObject3);

    /**
     * Returns the bridge-supplied string only for id 131073 when isEnabled is true; every other
     * case, unknown ids included, returns null, and invalid JSON propagates as JSONException.
     */
    public final Object handle(int num, int num2, long num3, String text, Object payload) throws JSONException
    {
        if (num == 131073) {
            if ((text != null) && (isEnabled(text))) {
                return (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
            }
        } else if (num == 131074) {
            // The payload is cast to a String array whose elements 0, 1 and 2 hold the JSON object
            // texts for description, context and extra.
            String[] descriptionAndExtra = (String[])payload;
            if ((text != null) && (descriptionAndExtra != null) && (descriptionAndExtra.length != 0)) {
                JSONObject description = new JSONObject(descriptionAndExtra[0]);
                JSONObject context = new JSONObject(descriptionAndExtra[1]);
                JSONObject extra = new JSONObject(descriptionAndExtra[2]);

                onJsonEvent(text, description, context, extra);
            }
        }

        return null;
    }
}
