/*
 * Logs a debug line when MoEngage reports the app moving to background; nothing else happens.
 */
package norvibex.callback;

import android.util.Log;

import com.moengage.core.listeners.OnAppBackgroundListener;

public class ApplicationBackgroundListener implements OnAppBackgroundListener {
    @Override
    public void goingToBackground() {
        Log.d(" goingToBackground()", " Application going to background callback received.");
    }
}
