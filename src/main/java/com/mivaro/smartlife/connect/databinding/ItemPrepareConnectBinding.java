/*
 * Binds the item_prepare_connect layout, whose root is itself the device-name TextView, so bind
 * does no child lookups and only checks and casts the root.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.connect.R;

public final class ItemPrepareConnectBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDeviceName;

  private ItemPrepareConnectBinding(@NonNull TextView rootView, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrepareConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrepareConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_prepare_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrepareConnectBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as tvDeviceName, so that field and getRoot return the same object. A root
    // that is not a TextView throws ClassCastException.
    TextView tvDeviceName = (TextView) rootView;

    return new ItemPrepareConnectBinding((TextView) rootView, tvDeviceName);
  }
}
