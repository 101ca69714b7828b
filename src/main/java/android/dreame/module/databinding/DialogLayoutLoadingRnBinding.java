/*
 * Binds the dialog_layout_loading_rn layout, a ConstraintLayout root with a Lottie animation view
 * and a loading TextView, to typed fields. bind looks up lottie_layer_name and then tv_loading,
 * building the binding only when both exist. Otherwise it throws an exception naming the first
 * missing id. Both inflate overloads create the view tree and end in bind.
 */
package android.dreame.module.databinding;

import android.dreame.module.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding class for the layout `dialog_layout_loading_rn.xml`.
 */
public final class DialogLayoutLoadingRnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieLayerName;

    @NonNull
    public final TextView tvLoading;

    /**
     * Private, so instances are made only by bind after both views were found.
     */
    private DialogLayoutLoadingRnBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lottieLayerName, @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.lottieLayerName = lottieLayerName;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogLayoutLoadingRnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lottie_layer_name;
            // The inferred type means a view with this id that is not a LottieAnimationView throws
            // a ClassCastException instead of returning null.
            LottieAnimationView lottieLayerName = ViewBindings.findChildViewById(rootView, id);
            if (lottieLayerName == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new DialogLayoutLoadingRnBinding((ConstraintLayout) rootView, lottieLayerName,
                    tvLoading);
        }
        // If both views are absent, only lottie_layer_name is reported, because the block is left
        // at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogLayoutLoadingRnBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so nothing is attached and no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLayoutLoadingRnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here. Attaching is done by addView below when
        // requested, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_layout_loading_rn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
