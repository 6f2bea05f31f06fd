/*
 * Turns a numeric style code into a sans-serif Typeface and applies it to a TextView, EditText or
 * Button through one shared instance. All three setters go through typeface(style), so a change
 * there reaches every widget type at once.
 */
package com.obmebex.android.font;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Applies the app's typefaces by style code: 2 body text, 3 headings and values (bold), 4 notices
 * (italic).
 */
public class Fonts {

    private static Fonts instance;

    /**
     * The instance is created on the first call and kept in the static field afterwards.
     */
    public static Fonts getInstance() {
        if (instance == null) {
            instance = new Fonts();
        }
        return instance;
    }

    /**
     * This method is protected so the agent-screen subclass can build on the same mapping. Codes
     * other than 3 and 4, including 2 and unknown values such as 7, fall to the normal face.
     */
    protected Typeface typeface(int style) {
        switch (style) {
            case 3:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            case 4:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
            default:
                return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    public void setTextViewFont(TextView textView, int style) {
        textView.setTypeface(typeface(style));
    }

    public void setEditTextFont(EditText editText, int style) {
        editText.setTypeface(typeface(style));
    }

    public void setButtonFont(Button button, int style) {
        button.setTypeface(typeface(style));
    }
}
