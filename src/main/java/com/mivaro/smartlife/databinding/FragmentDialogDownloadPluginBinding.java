/*
 * Binds the plugin download dialog layout: a FrameLayout root holding a back icon, a Lottie
 * loading animation and an AppCompatTextView for status. inflate creates the tree from
 * R.layout.fragment_dialog_download_plugin and passes it to bind. bind resolves the three views by
 * ID in order and returns them in a holder. Binding fails with a NullPointerException naming the
 * first required ID that is absent.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivaro.smartlife.R;

public final class FragmentDialogDownloadPluginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AppCompatTextView statusText;

  private FragmentDialogDownloadPluginBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backIcon, @NonNull LottieAnimationView loadingAnimation,
      @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.loadingAnimation = loadingAnimation;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDownloadPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDownloadPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only provides layout params. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_dialog_download_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDownloadPluginBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      // The generic findViewById casts to LottieAnimationView here. A view of another class under
      // this ID throws ClassCastException rather than the missing-view error.
      LottieAnimationView loadingAnimation = rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      return new FragmentDialogDownloadPluginBinding((FrameLayout) rootView, backIcon,
          loadingAnimation, statusText);
    }
    // The exception message carries the full resource name of the absent ID, such as one ending in
    // id/tv_status when only the status text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
