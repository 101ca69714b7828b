/*
 * Binds the bottom Wi-Fi list popup layout to typed references for its LinearLayout root, a
 * RecyclerView, three TextViews and a plain View. inflate inflates R.layout.popup_wifi_list_bottom
 * and hands the root to bind. bind looks up five children in the order rv_wifi_list,
 * tv_choose_wifi, tv_commit, tv_select_other and view. It throws with the resource name of the
 * first one it cannot find, so every field of an instance is non-null.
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
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.R;

public final class PopupWifiListBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWifiList;

  @NonNull
  public final TextView tvChooseWifi;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvSelectOther;

  /**
   * Typed only as View, so any widget with id view satisfies the lookup without a cast.
   */
  @NonNull
  public final View view;

  private PopupWifiListBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWifiList, @NonNull TextView tvChooseWifi,
      @NonNull TextView tvCommit, @NonNull TextView tvSelectOther, @NonNull View view) {
    this.rootView = rootView;
    this.rvWifiList = rvWifiList;
    this.tvChooseWifi = tvChooseWifi;
    this.tvCommit = tvCommit;
    this.tvSelectOther = tvSelectOther;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWifiListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWifiListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the popup root; attachToParent true adds it to
    // parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.popup_wifi_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so a break always carries the id just tried. Example: if
   * the RecyclerView and tv_choose_wifi exist but tv_commit does not, the message names tv_commit
   * and tv_select_other is never searched.
   */
  @NonNull
  public static PopupWifiListBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_wifi_list;
      RecyclerView rvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (rvWifiList == null) {
        break missingId;
      }

      id = R.id.tv_choose_wifi;
      TextView tvChooseWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseWifi == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_select_other;
      TextView tvSelectOther = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOther == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new PopupWifiListBottomBinding((LinearLayout) rootView, rvWifiList, tvChooseWifi,
          tvCommit, tvSelectOther, view);
    }
    // Turns the failed id into its full resource name; no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
