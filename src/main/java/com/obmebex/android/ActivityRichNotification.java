/*
 * Bare Activity whose onCreate only calls the base class and sets no layout.
 */
package com.obmebex.android;

import android.app.Activity;
import android.os.Bundle;

public class ActivityRichNotification extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
