/*
 * Holds typed references to the item_voice_help_product layout: a ConstraintLayout root with arrow
 * and device ImageViews and a name TextView. bind resolves the three ids in order and only
 * constructs the holder when all are present. The inflate overloads inflate the layout and end in
 * bind.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ItemVoiceHelpProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView device;

  @NonNull
  public final TextView name;

  private ItemVoiceHelpProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView device, @NonNull TextView name) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.device = device;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceHelpProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not generated from any container and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceHelpProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_voice_help_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceHelpProductBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView device = rootView.findViewById(id);
      if (device == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemVoiceHelpProductBinding((ConstraintLayout) rootView, arrow, device, name);
    }
    // Example: with iv_arrow found and iv_device missing, id holds R.id.iv_device and tv_name is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
