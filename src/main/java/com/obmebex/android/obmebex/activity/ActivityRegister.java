package com.obmebex.android.obmebex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmebex.android.R;

/** The agent registration page, opened from the agent sign-in: its title and back. */
public class ActivityRegister extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_page);
        ((TextView) findViewById(R.id.toolbar_text)).setText(R.string.register);
        findViewById(R.id.sliding_drawer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
