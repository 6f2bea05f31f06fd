package com.obmebex.android.affiliate.activity.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmebex.android.R;
import com.obmebex.android.RaynaToursActivity;
import com.obmebex.android.font.Fonts;
import com.obmebex.android.obmebex.login.model.ModelLoginDetails;

/**
 * Shown once the agent is signed in (QR splash or agent sign-in): welcomes the agent by name and
 * leads on to the home screen, RaynaToursActivity.
 */
public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        TextView welcomeText = findViewById(R.id.welcome_text);
        Button continueButton = findViewById(R.id.welcome_continue);
        // Both callers store the login details before they open this screen.
        welcomeText.setText(getString(R.string.welcome_agent, ModelLoginDetails.getInstance().getSetterLoginDetails().getAgentName()));
        Fonts.getInstance().setTextViewFont(welcomeText, 3);
        continueButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.welcome_continue) {
            startActivity(new Intent(this, RaynaToursActivity.class));
            finish();
        }
    }
}
