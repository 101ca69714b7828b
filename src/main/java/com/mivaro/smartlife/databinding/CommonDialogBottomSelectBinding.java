/*
 * Binds the bottom-select dialog layout, rooted in a LinearLayout, to three TextViews: tvCancel,
 * tvFromAlbum and tvFromCamera. inflate creates the root and passes it to bind, which finds the
 * three views by id in that order. bind throws a NullPointerException naming the first id it
 * cannot find. Only a complete lookup yields a binding, so all three fields are non-null.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class CommonDialogBottomSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFromAlbum;

  @NonNull
  public final TextView tvFromCamera;

  private CommonDialogBottomSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvFromAlbum, @NonNull TextView tvFromCamera) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFromAlbum = tvFromAlbum;
    this.tvFromCamera = tvFromCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and left
    // unattached; the caller adds it to the dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBottomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so that attaching is controlled only by the flag below.
    // A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.common_dialog_bottom_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBottomSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Example: if tv_from_album is absent, tv_cancel resolves first, then id holds
    // R.id.tv_from_album when control breaks out, and the message names it; tv_from_camera is
    // never checked.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_from_album;
      TextView tvFromAlbum = (TextView) rootView.findViewById(id);
      if (tvFromAlbum == null) {
        break missingId;
      }

      id = R.id.tv_from_camera;
      TextView tvFromCamera = (TextView) rootView.findViewById(id);
      if (tvFromCamera == null) {
        break missingId;
      }

      // The three children were found; the root cast still requires the root itself to be a
      // LinearLayout.
      return new CommonDialogBottomSelectBinding((LinearLayout) rootView, tvCancel, tvFromAlbum,
          tvFromCamera);
    }
    // The numeric id becomes a readable resource name, so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
