/*
 * Bundles the Context and LocationManager passed to the constructor with a LocationCache that
 * pairs a timestamp with a fix flag, and a mutable static field through which one helper can be
 * shared.
 */
package app.location;

import android.content.Context;
import android.location.LocationManager;

public final class LocationHelper {
    public static LocationHelper instance;
    public final LocationCache cache = new LocationCache();
    public final Context context;
    public final LocationManager locationManager;

    public LocationHelper(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static final class LocationCache {
        /**
         * Starts at 0 and false, like hasFix, until a caller writes them.
         */
        public long timestamp;
        public boolean hasFix;

        public LocationCache() {
        }
    }
}
