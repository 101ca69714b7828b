/*
 * Binds the layout_device_scan_nearby layout: its ConstraintLayout root, which is also exposed as
 * clRoot, an image, a progress bar and five TextViews. inflate leads into bind, which checks each
 * child in turn and throws naming the first one that is absent.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class LayoutDeviceScanNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, so clRoot and getRoot always return the same object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvMaunal;

  @NonNull
  public final TextView tvScanAgain;

  private LayoutDeviceScanNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivDevice,
      @NonNull ProgressBar progressBar, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvContent2, @NonNull TextView tvMaunal, @NonNull TextView tvScanAgain) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivDevice = ivDevice;
    this.progressBar = progressBar;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvMaunal = tvMaunal;
    this.tvScanAgain = tvScanAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceScanNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the view is inflated detached with parent-based
   * LayoutParams and then added.
   */
  @NonNull
  public static LayoutDeviceScanNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device_scan_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceScanNearbyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast happens first, so a root of another type fails with ClassCastException
      // before any child check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_device;
      // Only the root's descendants are searched.
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      // The id is tv_maunal, and the field and lookup must keep that spelling to match the layout.
      id = R.id.tv_maunal;
      TextView tvMaunal = ViewBindings.findChildViewById(rootView, id);
      if (tvMaunal == null) {
        break missingId;
      }

      id = R.id.tv_scan_again;
      TextView tvScanAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvScanAgain == null) {
        break missingId;
      }

      return new LayoutDeviceScanNearbyBinding((ConstraintLayout) rootView, clRoot, ivDevice,
          progressBar, tvConfirm, tvContent, tvContent2, tvMaunal, tvScanAgain);
    }
    // id still holds the failing lookup's id. If progress_bar is absent, for example, the message
    // ends in the package-qualified "id/progress_bar", and none of the later views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
