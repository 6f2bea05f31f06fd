package com.obmebex.android;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown when a screen could not reach the server or the server refused the app (extra
 * "responseCode": 101 no agent for this app, 3 an unreadable reply). Retry starts the app again.
 */
public class ActivityConnectionFailed extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_failed);
        int responseCode = getIntent().getIntExtra("responseCode", 0);
        if (responseCode != 0) {
            ((TextView) findViewById(R.id.connection_failed_code)).setText(getString(R.string.connection_failed_code, responseCode));
        }
        findViewById(R.id.connection_failed_retry).setOnClickListener(v -> {
            Intent restart = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (restart != null) {
                restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(restart);
            }
            finish();
        });
    }
}
