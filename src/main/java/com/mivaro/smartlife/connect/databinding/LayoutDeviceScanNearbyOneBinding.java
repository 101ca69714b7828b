/*
 * Gives typed access to the views of the layout for a single nearby device found in a scan: the
 * indicator, a device image, a content text and a confirm text. inflate creates the tree from the
 * layout resource and always finishes through bind. bind resolves each child by id, in a fixed
 * order, before calling the private constructor. As a result, every field of a returned binding is
 * filled. A missing child ends in a NullPointerException that names the missing resource.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.feature.connect.views.ConnectIndicatorView;
import com.mivaro.smartlife.connect.R;

public final class LayoutDeviceScanNearbyOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConnectIndicatorView indicator;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private LayoutDeviceScanNearbyOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConnectIndicatorView indicator,
      @NonNull ImageView ivDevice, @NonNull TextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.indicator = indicator;
    this.ivDevice = ivDevice;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceScanNearbyOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceScanNearbyOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. The parent is passed to inflate
    // only so the new root gets matching layout parameters.
    View root = inflater.inflate(R.layout.layout_device_scan_nearby_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceScanNearbyOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clRoot is not searched for because it is rootView itself, so clRoot and getRoot return the
      // same object.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The lookups run in order and stop at the first miss. If both iv_device and tv_content were
      // absent, the error would name iv_device only.
      id = R.id.indicator;
      ConnectIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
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

      return new LayoutDeviceScanNearbyOneBinding((ConstraintLayout) rootView, clRoot, indicator,
          ivDevice, tvConfirm, tvContent);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
