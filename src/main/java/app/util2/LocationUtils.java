/*
 * Asks LocationManager for the last fix of each enabled provider and compares each fix with the
 * best one found so far.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The best last known location over all providers: the most accurate among the newest fixes
 * (a fix more than two minutes older than another loses to it). Null when there is none or
 * location permission is missing.
 */
public class LocationUtils {

    /**
     * Milliseconds, the unit that Location.getTime uses.
     */
    private static final long TWO_MINUTES = 2 * 60 * 1000;

    @SuppressLint("MissingPermission")
    public static Location getBestLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // getProviders(true) lists only enabled providers, so a disabled provider's cached fix is
        // never considered.
        for (String provider : manager.getProviders(true)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // Any fix already chosen is dropped as well, so the caller gets null rather than a
                // partial answer.
                return null;
            }
            if (location == null) {
                continue;
            }
            // With best at time t and accuracy 20 m: a fix at t+3 min wins whatever its accuracy,
            // a fix at t-1 min wins only if it is under 20 m, and a fix at t-3 min never wins. A
            // lower getAccuracy means a better fix.
            if (best == null
                    || location.getTime() - best.getTime() > TWO_MINUTES
                    || (Math.abs(location.getTime() - best.getTime()) <= TWO_MINUTES
                    && location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }
}
