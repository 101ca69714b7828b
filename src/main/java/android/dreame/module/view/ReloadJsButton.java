package android.dreame.module.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/** The floating button of the React Native debug view that reloads the JS bundle. */
public class ReloadJsButton extends AppCompatTextView {
    public ReloadJsButton(Context context) {
        super(context);
        // Takes touches even before any click listener is set.
        setClickable(true);
    }
}
