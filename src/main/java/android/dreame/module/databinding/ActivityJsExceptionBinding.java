/*
 * Wraps the inflated activity_js_exception layout, a LinearLayout root, and exposes its one
 * required child, the tv_error TextView, as a typed field. Both inflate overloads end in bind.
 * bind resolves the child by id and either builds the binding or throws an exception that names
 * the missing id, so an instance never holds a null view.
 */
package android.dreame.module.databinding;

import android.dreame.module.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout `activity_js_exception.xml`.
 */
public final class ActivityJsExceptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvError;

    private ActivityJsExceptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvError) {
        this.rootView = rootView;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityJsExceptionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the constructor call while id still
        // holds the id that failed, so the code after the block can report exactly that resource.
        missingId: {
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type fails here with a
            // ClassCastException instead of the missing-id error.
            return new ActivityJsExceptionBinding((LinearLayout) rootView, tvError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityJsExceptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJsExceptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent to build layout params for the root.
        // Attaching is then done by hand only when asked, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_js_exception, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
