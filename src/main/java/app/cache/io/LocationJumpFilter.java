/*
 * Screens location fixes against the previously kept one and rejects fixes that jump farther than
 * accuracy and speed allow; it also adjusts the q field of dt fixes. filterJump keeps its state in
 * lastLocation and lastFilterTime, so each fix is judged against the one from the previous call.
 */
package app.cache.io;

import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.loc.dt;

public final class LocationJumpFilter {
    public boolean ipCheckEnabled = true;
    public int defaultType = 0;
    public dt lastFix = null;
    public long firstTime = 0;
    public long lastTime = 0;
    public long startTime = 0;
    public AMapLocation lastLocation = null;
    public long lastFilterTime = 0;

    // Drops a fix that jumps farther from the previous one than speed and accuracy allow
    public final AMapLocation filterJump(AMapLocation aMapLocation) {
        if (!LocationUtils.isValidLocation(aMapLocation)) {
            return aMapLocation;
        }
        // Time since the previous call. A gap over 5000 ms passes the fix through without storing
        // it as lastLocation, though lastFilterTime is still updated.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.lastFilterTime;
        this.lastFilterTime = SystemClock.elapsedRealtime();
        if (elapsedRealtime > 5000) {
            return aMapLocation;
        }
        if (this.lastLocation == null) {
            this.lastLocation = aMapLocation;
            return aMapLocation;
        }
        // Only a previous fix with q equal to 1 or from the gps provider serves as a reference;
        // any other is replaced without a distance check.
        if (1 != this.lastLocation.q) {
            if (!"gps".equalsIgnoreCase(this.lastLocation.getProvider())) {
                this.lastLocation = aMapLocation;
                return aMapLocation;
            }
        }
        // A fix with the same altitude and s as the previous one is accepted without a distance
        // check.
        if (this.lastLocation.getAltitude() == aMapLocation.getAltitude() && this.lastLocation.s == aMapLocation.s) {
            this.lastLocation = aMapLocation;
            return aMapLocation;
        }
        long timeDiff = Math.abs(aMapLocation.getTime() - this.lastLocation.getTime());
        // Fixes more than 30000 ms apart are accepted without a distance check.
        if (30000 < timeDiff) {
            this.lastLocation = aMapLocation;
            return aMapLocation;
        }
        float speed = this.lastLocation.getSpeed();
        float speed2 = aMapLocation.getSpeed();
        // Average of both speeds times the gap in seconds: 2 and 4 m/s over 20000 ms give 60 m.
        float travelDistance = ((speed2 + speed) * ((float) timeDiff)) / 2000.0f;
        float distance = LocationUtils.distanceBetween(aMapLocation, this.lastLocation);
        float accuracy = this.lastLocation.getAccuracy();
        // With accuracies of 30 and 20 and travelDistance of 60, the limit is 100 + 60 + 3000 = 3160 m.
        // A rejected fix returns the previous one and leaves it stored.
        if (distance > (aMapLocation.getAccuracy() + accuracy) * 2.0f + travelDistance + 3000.0f) {
            return this.lastLocation;
        }
        this.lastLocation = aMapLocation;
        return aMapLocation;
    }

    public final void adjustQuality(dt fix) {
        if (LocationUtils.isValidFix(fix)) {
            // When the check is disabled or com.loc.g.b returns false for the fix time, q is
            // overwritten with defaultType. Otherwise only q values 5 and 6 become 4, and the rest
            // stay unchanged.
            if (!this.ipCheckEnabled || !com.loc.g.b(fix.getTime())) {
                fix.q = this.defaultType;
                return;
            }
            int quality = fix.q;
            if (5 != quality) {
                if (6 != quality) {
                    return;
                }
            }
            fix.q = 4;
        }
    }
}
