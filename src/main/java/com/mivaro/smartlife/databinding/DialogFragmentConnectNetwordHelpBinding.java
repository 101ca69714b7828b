/*
 * Binds the connect-network help dialog layout. inflate builds the view tree from
 * R.layout.dialog_fragment_connect_netword_help and passes its root to bind. bind casts the root
 * to a NestedScrollView, looks up the back icon and the device-name text by ID, and returns a
 * holder of all of them with final fields. If a required view is absent, binding stops with a
 * NullPointerException that names its ID.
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

import com.mivaro.smartlife.R;

public final class DialogFragmentConnectNetwordHelpBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView deviceNameText;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private DialogFragmentConnectNetwordHelpBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backIcon, @NonNull TextView deviceNameText,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.deviceNameText = deviceNameText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConnectNetwordHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentConnectNetwordHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the parent only supplies layout params. The attach is done
    // below with addView, so parent must not be null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_connect_netword_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConnectNetwordHelpBinding bind(@NonNull View rootView) {
    // The root itself is the scroll view
    NestedScrollView scrollView = (NestedScrollView) rootView;
    // id is set before each lookup, so after a break it still holds the ID that failed. The cast
    // above runs first, so a root of another type fails with ClassCastException, not the
    // missing-view message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView deviceNameText = rootView.findViewById(id);
      if (deviceNameText == null) {
        break missingId;
      }

      return new DialogFragmentConnectNetwordHelpBinding((NestedScrollView) rootView, backIcon,
          deviceNameText, scrollView);
    }
    // getResourceName gives the full package:type/name form. For example, a missing tv_device_name
    // produces a message ending in id/tv_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
