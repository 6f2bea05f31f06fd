package com.obmebex.android.outlet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obmebex.android.R;
import com.obmebex.android.font.Fonts;

/**
 * The list of the agency's outlets near the user (drawer "Outlets near me"): its title and the back arrow; nothing in the app gives it more.
 */
public class RaynaOutletsList extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_back);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarText = toolbar.findViewById(R.id.toolbar_text);
        ImageView backArrowImage = toolbar.findViewById(R.id.sliding_drawer);
        backArrowImage.setOnClickListener(this);
        toolbarText.setText(R.string.outlets_near_me);
        Fonts.getInstance().setTextViewFont(toolbarText, 3);
    }

    @Override
    public void onClick(View v) {
        // The toolbar's sliding_drawer view is the back arrow here.
        if (v.getId() == R.id.sliding_drawer) {
            finish();
        }
    }
}
