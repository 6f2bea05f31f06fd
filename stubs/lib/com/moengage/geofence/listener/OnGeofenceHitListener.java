package com.moengage.geofence.listener;

import android.content.Intent;

/** Stand-in for MoEngage's geofence callback (see com.moengage.geofence.MoEGeofenceHelper). */
public interface OnGeofenceHitListener {

    boolean geofenceHit(Intent intent);
}
