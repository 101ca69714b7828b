/*
 * Binds the activity_prern layout, a ConstraintLayout root holding a Lottie animation, a
 * ProgressBar and a loading TextView, to typed fields. Callers either inflate the layout through
 * one of the two inflate methods or pass an existing root to bind. On both paths bind runs the
 * lookups in a fixed order, and the constructor runs only once all three views are found.
 */
package android.dreame.module.databinding;

import android.dreame.module.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding class for the layout `activity_prern.xml`.
 */
public final class ActivityPrernBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieLayerName;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvLoading;

    private ActivityPrernBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lottieLayerName, @NonNull ProgressBar pbLoading,
            @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.lottieLayerName = lottieLayerName;
        this.pbLoading = pbLoading;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityPrernBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so when a lookup returns null it still names that view's
        // id for the error message below.
        int id;
        missingId: {
            id = R.id.lottie_layer_name;
            LottieAnimationView lottieLayerName = ViewBindings.findChildViewById(rootView, id);
            if (lottieLayerName == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type fails here with
            // a ClassCastException rather than the missing-id error.
            return new ActivityPrernBinding((ConstraintLayout) rootView, lottieLayerName, pbLoading,
                    tvLoading);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name, for example one ending in id/pb_loading when the progress bar is absent, and that
        // name goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPrernBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrernBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_prern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
