/*
 * Binds the dialog_custom_progress layout, a RelativeLayout root with a ProgressBar and a message
 * TextView, to typed fields. bind checks progressBar1 first and tv_message second. It either
 * returns a binding with both views or throws an exception naming the first one not found. Each
 * inflate overload creates the view tree and passes its root to bind.
 */
package android.dreame.module.databinding;

import android.dreame.module.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout `dialog_custom_progress.xml`.
 */
public final class DialogCustomProgressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final TextView tvMessage;

    /**
     * Private, so instances come only from bind, which guarantees every argument has already been
     * found.
     */
    private DialogCustomProgressBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar progressBar1, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.progressBar1 = progressBar1;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogCustomProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            // Reached only after progressBar1 was found, so a failure from here on reports
            // tv_message.
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root; otherwise a ClassCastException is thrown
            // instead of the missing-id error.
            return new DialogCustomProgressBinding((RelativeLayout) rootView, progressBar1, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCustomProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root carries no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCustomProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; addView below does that only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_custom_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
