/*
 * Extends the base font helper with a bold flag and a CheckBox setter. Each three-argument setter
 * asks the base typeface(style) for the face of a style code and, when bold is true, derives a
 * bold face from it. The inherited two-argument setters stay available and ignore boldness.
 */
package com.obmebex.android.obmebex.font;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

/** The agent screens' typefaces: the style codes of font.Fonts, and bold on request. */
public class Fonts extends com.obmebex.android.font.Fonts {

    /**
     * This static field and getInstance hide the base ones, so this class and font.Fonts each hand
     * out a separate instance.
     */
    private static Fonts instance;

    public static Fonts getInstance() {
        if (instance == null) {
            instance = new Fonts();
        }
        return instance;
    }

    /**
     * With bold false the result is just the base mapping; for example, style 2 with false gives
     * normal sans-serif.
     */
    private Typeface typeface(int style, boolean bold) {
        return bold ? Typeface.create(typeface(style), Typeface.BOLD) : typeface(style);
    }

    public void setTextViewFont(TextView textView, int style, boolean bold) {
        textView.setTypeface(typeface(style, bold));
    }

    public void setEditTextFont(EditText editText, int style, boolean bold) {
        editText.setTypeface(typeface(style, bold));
    }

    public void setButtonFont(Button button, int style, boolean bold) {
        button.setTypeface(typeface(style, bold));
    }

    public void setCheckBoxFont(CheckBox checkBox, int style, boolean bold) {
        checkBox.setTypeface(typeface(style, bold));
    }
}
