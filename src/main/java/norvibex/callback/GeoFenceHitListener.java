/*
 * Receives geofence hit callbacks but ignores the intent and always returns false.
 */
package norvibex.callback;

import android.content.Intent;

import com.moengage.geofence.listener.OnGeofenceHitListener;

public class GeoFenceHitListener implements OnGeofenceHitListener {
    @Override
    public boolean geofenceHit(Intent intent) {
        return false;
    }
}
