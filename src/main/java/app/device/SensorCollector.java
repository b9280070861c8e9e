/*
 * Keeps one process-wide SensorEventListener, created lazily by getInstance, that stores the
 * latest sensor reading in lastValues and sets hasReading to 1. The SensorManager comes from the
 * application context; if there is none, the manager stays null and unregister returns at once.
 * unregister decrements activeCount and detaches the listener from the manager only when that
 * count reaches zero.
 */
package app.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Listens to sensor events and keeps the latest reading.
 */

public final class SensorCollector implements SensorEventListener
{

    public SensorManager sensorManager;
    public int activeCount;
    public int hasReading;
    public float[] lastValues;
    public ArrayList samples;

    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * object.
     */
    public static volatile SensorCollector instance;

    static {
        new DecimalFormat((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
    }

    public SensorCollector(Context ctx)
    {
        sensorManager = null;
        hasReading = 0;
        lastValues = new float[3];
        samples = new ArrayList();

        Context context = ctx.getApplicationContext();
        if (context != null) {
            sensorManager = (SensorManager) context.getSystemService((String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{}));
        }
    }

    /**
     * The context of the first caller builds the instance, and later calls ignore their argument.
     */
    public static SensorCollector getInstance(Context context)
    {
        if(SensorCollector.instance == null) {
            Class<?> lock = SensorCollector.class;
            synchronized(lock) {
                if(SensorCollector.instance == null) {
                    SensorCollector.instance = new SensorCollector(context);
                }
            }
        }

        return SensorCollector.instance;
    }

    /**
     * Synchronized so concurrent calls cannot both read the same count before decrementing it.
     */
    public final synchronized void unregister()
    {
        try {
            if(this.sensorManager == null) {
                return;
            }

            this.activeCount--;
            if(this.activeCount != 0) {
                return;
            }

            this.sensorManager.unregisterListener(this);
            return;
        }
        catch(Exception e) {
        }

        String error = (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
    }

    public final void onAccuracyChanged(Sensor sensor, int acc)
    {
    }

    public final void onSensorChanged(SensorEvent event)
    {
        // Keeps a reference to the event's array rather than a copy; hasReading changes from 0 to
        // 1 on the first event and then stays 1.
        this.lastValues = event.values;
        this.hasReading = 1;
    }
}
