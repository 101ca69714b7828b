/*
 * Binds the dialog_add_wifi_help layout, whose root is a NestedScrollView holding a confirm Button
 * and a device-name TextView. The inflate overloads feed bind, and bind either returns a fully
 * populated instance or throws naming the first absent id.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.R;

public final class DialogAddWifiHelpBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Refers to the same view as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final NestedScrollView flRoot;

  @NonNull
  public final TextView tvDeviceName;

  private DialogAddWifiHelpBinding(@NonNull NestedScrollView rootView, @NonNull Button btnConfirm,
      @NonNull NestedScrollView flRoot, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flRoot = flRoot;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddWifiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddWifiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when parent is given, the inflater does not attach the view; the explicit addView below
    // does, and it throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_add_wifi_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddWifiHelpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is looked up before the root is cast, so a missing button is reported before
      // any ClassCastException the cast could raise.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // No id is checked here; the cast either succeeds or throws, and it can never take the
      // missing-id path.
      NestedScrollView flRoot = (NestedScrollView) rootView;

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new DialogAddWifiHelpBinding((NestedScrollView) rootView, btnConfirm, flRoot,
          tvDeviceName);
    }
    // id still holds the lookup that failed first, so the message names either btn_confirm or
    // tv_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
