/*
 * Wraps layout_prompt_edit in a vertical layout: an edit field with a clear icon, an optional eye
 * toggle, a country-code view, a right button and a message line below. Attributes set the hint,
 * right text, password mode and code view at creation. Every message call goes through
 * showMessage, which records in showingError whether the line holds an error. That flag lets
 * clearError and clearPrompt remove only their own kind of message.
 */
package com.mivaro.smartlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.databinding.LayoutPromptEditBinding;

/**
 * A text field with a message line under it: a prompt (grey) or an error (red). Optionally a
 * country-code prefix, a show-password eye and a right button (send code).
 */
public class PromptEditLayout extends LinearLayout {
    private final LayoutPromptEditBinding binding;
    /**
     * Stays true after an error until the next showMessage call, even once the user edits the
     * field.
     */
    private boolean showingError;
    private boolean passwordVisible;

    public PromptEditLayout(Context context) {
        this(context, null);
    }

    public PromptEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is inflated and attached before the attributes are applied, since every
        // setter below works on the bound views.
        binding = LayoutPromptEditBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PromptEditLayout);
        String hint = a.getString(R.styleable.PromptEditLayout_pel_hint);
        String rightText = a.getString(R.styleable.PromptEditLayout_pel_rightText);
        boolean password = a.getBoolean(R.styleable.PromptEditLayout_pel_password, false);
        boolean showCode = a.getBoolean(R.styleable.PromptEditLayout_pel_showCode, false);
        a.recycle();

        binding.edContent.setHint(hint);
        binding.tvMessage.setVisibility(GONE);
        binding.tvCode.setVisibility(showCode ? VISIBLE : GONE);
        binding.btnRight.setText(rightText);
        // The right button appears only when pel_rightText has text, so a layout without that
        // attribute shows no button.
        binding.btnRight.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        binding.rlEye.setVisibility(password ? VISIBLE : GONE);
        // Password fields start with the text hidden; otherwise the input type stays as the layout
        // set it.
        if (password) {
            setPasswordVisible(false);
        }
        binding.ivEye.setOnClickListener(v -> setPasswordVisible(!passwordVisible));
        binding.ivDelete.setVisibility(GONE);
        // Setting empty text fires the watcher below, which then hides this clear icon again.
        binding.ivDelete.setOnClickListener(v -> binding.edContent.setText(""));
        binding.edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the text: typing one character shows it, and deleting the
                // last character hides it.
                binding.ivDelete.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }
        });
    }

    private void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        // The text class is combined with either the visible-password or the password variation;
        // toggling from hidden passes TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
        binding.edContent.setInputType(InputType.TYPE_CLASS_TEXT
                | (visible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Puts the caret after the last character once the input type has changed.
        binding.edContent.setSelection(binding.edContent.length());
        // The eye's selected state mirrors whether the password is shown.
        binding.ivEye.setSelected(visible);
    }

    private void showMessage(String message, boolean error) {
        showingError = error;
        binding.tvMessage.setText(message);
        binding.tvMessage.setTextColor(ContextCompat.getColor(getContext(),
                error ? R.color.color_hint_red : R.color.common_color_black_50));
        // An empty message hides the line, which is how every clear and reset call removes it.
        binding.tvMessage.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }

    public Editable getText() {
        return binding.edContent.getText();
    }

    public LimitEditText getEditText() {
        return binding.edContent;
    }

    public TextView getRightButton() {
        return binding.btnRight;
    }

    public TextView getCodeTextView() {
        return binding.tvCode;
    }

    public void setCodeVisible(boolean visible) {
        binding.tvCode.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setError(String error) {
        showMessage(error, true);
    }

    public void setPrompt(String prompt) {
        showMessage(prompt, false);
    }

    public void clearError() {
        if (showingError) {
            // Only an error is cleared; a prompt on show stays.
            showMessage("", false);
        }
    }

    public void clearPrompt() {
        if (!showingError) {
            showMessage("", false);
        }
    }

    /**
     * Clears whichever message is shown; resetState and resetView do the same.
     */
    public void resetError() {
        showMessage("", false);
    }

    public void resetState() {
        resetError();
    }

    public void resetView() {
        resetError();
    }

    public void setOnEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
        binding.edContent.setOnFocusChangeListener(listener);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        binding.btnRight.setOnClickListener(listener);
    }

    /** A code request is under way: an earlier error no longer applies. */
    public void onCodeSending() {
        clearError();
    }

    /** The code is on its way: the caret goes to the field; the caller's countdown frees the button. */
    public void onCodeSent() {
        binding.edContent.requestFocus();
    }
}
