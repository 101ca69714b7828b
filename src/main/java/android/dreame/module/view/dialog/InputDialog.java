/*
 * A dialog built from dialog_input, showing a title, a tip and one input field. When a listener is
 * set, both buttons go to it and the dialog stays open until the listener dismisses it. With no
 * listener, both buttons just dismiss the dialog.
 */
package android.dreame.module.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.dreame.module.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** A dialog asking for one line of text, with cancel and confirm. */
public class InputDialog extends Dialog {

    public interface OnInputListener {
        void onConfirm(String value, View v);

        void onCancel(View v);
    }

    private final TextView titleView;
    private final TextView tipView;
    private final EditText inputView;
    private OnInputListener listener;

    public InputDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_input);
        titleView = findViewById(R.id.tv_title);
        tipView = findViewById(R.id.tv_tip);
        inputView = findViewById(R.id.et_input);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(v);
            } else {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                // The value is trimmed, so "  home " arrives as "home". The dialog is not
                // dismissed here.
                listener.onConfirm(inputView.getText().toString().trim(), v);
            } else {
                dismiss();
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTipText(String text) {
        tipView.setText(text);
    }

    public void setInputText(String text) {
        inputView.setText(text);
        // The cursor is placed at the end of the prefilled text.
        inputView.setSelection(inputView.getText().length());
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }
}
