/*
 * Binds layout_search_device_list, a ConstraintLayout root with a Group, an ImageView, a
 * LottieAnimationView, a RecyclerView and a TextView. Both inflate overloads build the tree and
 * hand it to bind(), which finds all five children by id and constructs the binding only when each
 * is present, otherwise throwing a NullPointerException that names the first missing id.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivaro.smartlife.R;

public final class LayoutSearchDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together; this one
   * comes from the id gp_animation.
   */
  @NonNull
  public final Group animationGroup;

  @NonNull
  public final ImageView ivSearching;

  /**
   * Field names differ from their ids here: lav gives lottieAnimationView and rv_wifi_device_list
   * gives wifiDeviceList, so search by id when tracing them back to the layout.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final RecyclerView wifiDeviceList;

  @NonNull
  public final TextView tvSearch;

  private LayoutSearchDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group animationGroup, @NonNull ImageView ivSearching,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull RecyclerView wifiDeviceList,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.animationGroup = animationGroup;
    this.ivSearching = ivSearching;
    this.lottieAnimationView = lottieAnimationView;
    this.wifiDeviceList = wifiDeviceList;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater only borrows parent's layout params; the view is added
    // below when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_search_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchDeviceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Ids are looked up alphabetically, gp_animation to tv_search, so the reported id is the
      // alphabetically first one absent.
      id = R.id.gp_animation;
      Group animationGroup = rootView.findViewById(id);
      if (animationGroup == null) {
        break missingId;
      }

      id = R.id.iv_searching;
      ImageView ivSearching = rootView.findViewById(id);
      if (ivSearching == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rv_wifi_device_list;
      RecyclerView wifiDeviceList = rootView.findViewById(id);
      if (wifiDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutSearchDeviceListBinding((ConstraintLayout) rootView, animationGroup,
          ivSearching, lottieAnimationView, wifiDeviceList, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
