package com.moengage.geofence;

import com.moengage.geofence.listener.OnGeofenceHitListener;

/** Stand-in for MoEngage's geofence module (see com.moengage.core.MoEngage): takes the listener; no geofence is hit here. */
public class MoEGeofenceHelper {

    private static MoEGeofenceHelper instance;

    public static synchronized MoEGeofenceHelper getInstance() {
        if (instance == null) {
            instance = new MoEGeofenceHelper();
        }
        return instance;
    }

    public void registerGeofenceHitListener(OnGeofenceHitListener listener) {
    }
}
