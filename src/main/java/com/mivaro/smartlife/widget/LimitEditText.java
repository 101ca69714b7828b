package com.mivaro.smartlife.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Single-line text entry of the input screens (Wi-Fi name and password, prompt fields).
 */
public class LimitEditText extends AppCompatEditText {
    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One line only: Enter adds no line break, and long text scrolls sideways.
        setSingleLine(true);
    }
}
