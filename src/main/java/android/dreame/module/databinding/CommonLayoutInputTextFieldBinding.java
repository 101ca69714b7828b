/*
 * Binds the common_layout_input_text_field layout, a LinearLayout holding a CheckedTextView, a
 * LimitEditText and an ImageView, to typed fields for the code that drives the input. bind
 * resolves the three children in the order cb_password, et_content, iv_clear and stops at the
 * first absent one. The thrown message therefore names the earliest missing view in that order.
 * The inflate methods create the tree and then delegate to bind.
 */
package android.dreame.module.databinding;

import android.dreame.module.R;
import android.dreame.module.view.input.LimitEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout `common_layout_input_text_field.xml`.
 */
public final class CommonLayoutInputTextFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckedTextView cbPassword;

    @NonNull
    public final LimitEditText etContent;

    @NonNull
    public final ImageView ivClear;

    private CommonLayoutInputTextFieldBinding(@NonNull LinearLayout rootView,
            @NonNull CheckedTextView cbPassword, @NonNull LimitEditText etContent,
            @NonNull ImageView ivClear) {
        this.rootView = rootView;
        this.cbPassword = cbPassword;
        this.etContent = etContent;
        this.ivClear = ivClear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonLayoutInputTextFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cb_password;
            CheckedTextView cbPassword = ViewBindings.findChildViewById(rootView, id);
            if (cbPassword == null) {
                break missingId;
            }

            id = R.id.et_content;
            // The result type is inferred from the assignment, so a view with this id that is not
            // a LimitEditText throws a ClassCastException here rather than yielding null.
            LimitEditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded, so each constructor argument is
            // non-null as the annotations state.
            return new CommonLayoutInputTextFieldBinding((LinearLayout) rootView, cbPassword, etContent,
                    ivClear);
        }
        // If both et_content and iv_clear are absent, only et_content is reported, because the
        // block is left at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CommonLayoutInputTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonLayoutInputTextFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. Attaching happens
        // below when requested, and a true flag then needs a non-null parent.
        View root = inflater.inflate(R.layout.common_layout_input_text_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
