/*
 * Binds the layout_connect_step_pin_code layout, whose ConstraintLayout root doubles as clPinCode,
 * to a PinCodeEditText and two TextViews. Either inflate overload ends in bind, which fails with
 * the name of the first missing view.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.feature.connect.views.PinCodeEditText;
import com.mivaro.smartlife.connect.R;

public final class LayoutConnectStepPinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, so clPinCode and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout clPinCode;

  @NonNull
  public final PinCodeEditText pinCode;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  private LayoutConnectStepPinCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPinCode, @NonNull PinCodeEditText pinCode,
      @NonNull TextView tvConfirm, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.clPinCode = clPinCode;
    this.pinCode = pinCode;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectStepPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectStepPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached but with LayoutParams from parent; it is attached only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_connect_step_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectStepPinCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // before any id check.
      ConstraintLayout clPinCode = (ConstraintLayout) rootView;

      id = R.id.pinCode;
      PinCodeEditText pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutConnectStepPinCodeBinding((ConstraintLayout) rootView, clPinCode, pinCode,
          tvConfirm, tvTips);
    }
    // Reached only through a break, when id still names the view that was not found, for example
    // the package-qualified "id/tv_tips" if that view alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
