/*
 * Binds the network help dialog layout, whose root is a NestedScrollView, to typed references for
 * that root, a back ImageView and a device name TextView. inflate inflates
 * R.layout.dialog_fragment_connect_network_help and passes the root to bind. bind casts the root,
 * then looks up the two children by id and throws, naming the first one that is missing.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.R;

public final class DialogFragmentConnectNetworkHelpBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The same object as rootView: bind casts the root itself rather than searching for it among the
   * children.
   */
  @NonNull
  public final NestedScrollView flRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDeviceName;

  private DialogFragmentConnectNetworkHelpBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView flRoot, @NonNull ImageView ivBack, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivBack = ivBack;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConnectNetworkHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConnectNetworkHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root to parent separately, so the returned view is
    // the layout root rather than parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_connect_network_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to NestedScrollView before any lookup, so a root of another type fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static DialogFragmentConnectNetworkHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    NestedScrollView flRoot = (NestedScrollView) rootView;

    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new DialogFragmentConnectNetworkHelpBinding((NestedScrollView) rootView, flRoot,
          ivBack, tvDeviceName);
    }
    // id holds whichever of iv_back or tv_device_name was not found, turned into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
