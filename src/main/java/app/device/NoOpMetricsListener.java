/*
 * Implements MetricsListener with empty callbacks and an isEnabled that always returns false, so
 * id 131073 yields null through MetricsListener.handle and all timing and JSON events are
 * discarded.
 */
package app.device;

import org.json.JSONObject;

/**
 * No-op metrics implementation used when the monitoring classes are not available.
 */

public final class NoOpMetricsListener extends MetricsListener
{
    @Override
    public final boolean isEnabled(String text)
    {
        return false;
    }

    @Override
    public final void onEventStart(int num, long num2, long num3, String text, String text2)
    {
    }

    @Override
    public final void onEventEnd(int num, long num2, long num3, String text, String text2)
    {
    }

    @Override
    public final void onJsonEvent(String text, JSONObject data, JSONObject context, JSONObject extra)
    {

    }
}
