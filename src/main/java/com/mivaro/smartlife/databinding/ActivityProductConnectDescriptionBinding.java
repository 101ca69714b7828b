/*
 * Binds the activity_product_connect_description layout, rooted at a ConstraintLayout, to typed
 * fields for its next button, confirm checkbox, device image, scroll view, title view and two text
 * views. inflate builds the tree and passes it to bind. bind checks seven IDs in a fixed order and
 * constructs the binding only when every view is found; the first absent ID ends the call with a
 * NullPointerException naming it. The private constructor makes bind the only way to get an
 * instance.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityProductConnectDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final ImageView ivDevice;

  /**
   * A child found by ID, distinct from the ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CommonTitleView title;

  @NonNull
  public final TextView tvConnectDescription;

  @NonNull
  public final TextView tvProductName;

  /**
   * Takes the views that bind has already checked; no lookups happen here.
   */
  private ActivityProductConnectDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull CheckBox cbConfirm, @NonNull ImageView ivDevice,
      @NonNull NestedScrollView nestedScrollView, @NonNull CommonTitleView title,
      @NonNull TextView tvConnectDescription, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbConfirm = cbConfirm;
    this.ivDevice = ivDevice;
    this.nestedScrollView = nestedScrollView;
    this.title = title;
    this.tvConnectDescription = tvConnectDescription;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductConnectDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductConnectDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout root. The add below
    // happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_connect_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductConnectDescriptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup breaks out on null, leaving id at that ID. If btn_next, cb_confirm and iv_device
    // are found but nestedScrollView is missing, the message names nestedScrollView and title is
    // never looked up.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_confirm;
      CheckBox cbConfirm = rootView.findViewById(id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = rootView.findViewById(id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitleView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_connect_description;
      TextView tvConnectDescription = rootView.findViewById(id);
      if (tvConnectDescription == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityProductConnectDescriptionBinding((ConstraintLayout) rootView, btnNext,
          cbConfirm, ivDevice, nestedScrollView, title, tvConnectDescription, tvProductName);
    }
    // Expands the failing ID to package:type/entry form so the exception names which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
