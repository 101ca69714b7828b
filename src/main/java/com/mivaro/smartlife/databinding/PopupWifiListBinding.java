/*
 * Wraps the popup_wifi_list layout: inflate builds the view tree and hands it to bind, which looks
 * up the Wi-Fi list and the select-other text view and returns them with the root, or throws
 * NullPointerException if either is absent.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class PopupWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rvWifiList;

  @NonNull
  public final TextView tvSelectOther;

  private PopupWifiListBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvWifiList,
      @NonNull TextView tvSelectOther) {
    this.root = root;
    this.rvWifiList = rvWifiList;
    this.tvSelectOther = tvSelectOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root; attaching is done
    // separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWifiListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first view not
    // found; e.g. a missing tv_select_other puts that name in the exception.
    missingId: {
      id = R.id.rv_wifi_list;
      RecyclerView rvWifiList = (RecyclerView) rootView.findViewById(id);
      if (rvWifiList == null) {
        break missingId;
      }

      id = R.id.tv_select_other;
      TextView tvSelectOther = (TextView) rootView.findViewById(id);
      if (tvSelectOther == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new PopupWifiListBinding((LinearLayout) rootView, rvWifiList, tvSelectOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
