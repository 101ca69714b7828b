/*
 * Binds the activity_rn_loading layout, whose RelativeLayout root contains an
 * AVLoadingIndicatorView, to typed fields. bind performs the single child lookup. The inflate
 * methods build the view tree and hand its root to bind.
 */
package android.dreame.module.databinding;

import android.dreame.module.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * A view binding class for the layout `activity_rn_loading.xml`.
 */
public final class ActivityRnLoadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AVLoadingIndicatorView loadingView;

    /**
     * Same object as rootView. bind assigns the root itself rather than looking up a child, so
     * this view can never be reported missing.
     */
    @NonNull
    public final RelativeLayout rlLoading;

    private ActivityRnLoadingBinding(@NonNull RelativeLayout rootView,
            @NonNull AVLoadingIndicatorView loadingView, @NonNull RelativeLayout rlLoading) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.rlLoading = rlLoading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityRnLoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loading_view;
            // Only this view is searched for; if it is absent, the block is left and the error
            // reports loading_view.
            AVLoadingIndicatorView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // No lookup or null check is needed because the root is the view this field refers to.
            // A root that is not a RelativeLayout fails with a ClassCastException.
            RelativeLayout rlLoading = (RelativeLayout) rootView;

            return new ActivityRnLoadingBinding((RelativeLayout) rootView, loadingView, rlLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityRnLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRnLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only borrows parent for layout params. The manual
        // addView below attaches when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_rn_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
