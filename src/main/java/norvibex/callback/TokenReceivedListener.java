/*
 * Logs a debug line on each push token callback; the token is neither logged nor stored.
 */
package norvibex.callback;

import android.util.Log;

import com.moengage.push.PushManager;

public class TokenReceivedListener implements PushManager.OnTokenReceivedListener {
    @Override
    public void onTokenReceived(String token) {
        Log.d("onTokenReceived()", " Token Callback Received.");
    }
}
