package com.obmebex.android;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmebex.android.font.Fonts;

/**
 * A screen under the title-and-back toolbar (layout toolbar_title_back, or a toolbar with the same
 * views): it shows its title (0: the screen sets its own), and the toolbar's sliding_drawer view,
 * the back arrow here, closes it.
 */
public class ActivityTitleBack extends AppCompatActivity {

    private final int layoutId;
    private final int titleId;

    protected ActivityTitleBack(int layoutId, int titleId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        TextView toolbarText = findViewById(R.id.toolbar_text);
        if (titleId != 0) {
            toolbarText.setText(titleId);
        }
        Fonts.getInstance().setTextViewFont(toolbarText, 3);
        findViewById(R.id.sliding_drawer).setOnClickListener(v -> finish());
    }
}
