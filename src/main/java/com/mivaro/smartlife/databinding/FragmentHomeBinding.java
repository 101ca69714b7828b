/*
 * Binds the home screen layout. Its ConstraintLayout root holds two guidelines, a spacer view, a
 * status-bar view, add and device-flag icons, three labels, and the device RecyclerView with a
 * SmartRefreshLayout. inflate builds the tree from R.layout.fragment_home and passes the root to
 * bind, which resolves eleven views by ID and builds a holder with final fields. Lookups run
 * alphabetically by ID name, while the constructor takes its arguments in field order. Both lists
 * must be kept in step by hand when views are added or removed.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView deviceFlagIcon;

  @NonNull
  public final TextView deviceLabel;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final SmartRefreshLayout deviceRefreshLayout;

  /**
   * Guidelines are ConstraintLayout helpers that are never drawn. bind still requires each one to
   * exist in the layout.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView myHomeText;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Typed as plain View, so any widget class under id_span satisfies bind. The same holds for
   * view_status_bar below.
   */
  @NonNull
  public final View spanView;

  @NonNull
  public final View statusBarView;

  /**
   * Declared last and passed last to the constructor, although tv_home_id is the ninth lookup in
   * bind.
   */
  @NonNull
  public final TextView homeIdText;

  /**
   * Parameters follow field order, not lookup order. Several share a type: two Guidelines, two
   * Views, two ImageViews and three TextViews. Swapping any of them compiles but binds the wrong
   * view to a field.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
      @NonNull ImageView deviceFlagIcon, @NonNull TextView deviceLabel,
      @NonNull RecyclerView deviceList, @NonNull SmartRefreshLayout deviceRefreshLayout,
      @NonNull Guideline leftGuideline, @NonNull TextView myHomeText,
      @NonNull Guideline rightGuideline, @NonNull View spanView, @NonNull View statusBarView,
      @NonNull TextView homeIdText) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.deviceFlagIcon = deviceFlagIcon;
    this.deviceLabel = deviceLabel;
    this.deviceList = deviceList;
    this.deviceRefreshLayout = deviceRefreshLayout;
    this.leftGuideline = leftGuideline;
    this.myHomeText = myHomeText;
    this.rightGuideline = rightGuideline;
    this.spanView = spanView;
    this.statusBarView = statusBarView;
    this.homeIdText = homeIdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params. Passing true for
    // attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Lookups run alphabetically by ID name. With several views missing, the exception reports the
    // earliest in this order; for example, gl_right is reported before tv_my_home.
    int id;
    missingId: {
      id = R.id.gl_left;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.gl_right;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.id_span;
      View spanView = rootView.findViewById(id);
      if (spanView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView addIcon = rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_flag;
      ImageView deviceFlagIcon = rootView.findViewById(id);
      if (deviceFlagIcon == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView deviceList = rootView.findViewById(id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.srl_device;
      SmartRefreshLayout deviceRefreshLayout = rootView.findViewById(id);
      if (deviceRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView deviceLabel = rootView.findViewById(id);
      if (deviceLabel == null) {
        break missingId;
      }

      id = R.id.tv_home_id;
      TextView homeIdText = rootView.findViewById(id);
      if (homeIdText == null) {
        break missingId;
      }

      id = R.id.tv_my_home;
      TextView myHomeText = rootView.findViewById(id);
      if (myHomeText == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // The argument order must match the constructor signature, which differs from the lookup
      // order above. The cast requires a ConstraintLayout root.
      return new FragmentHomeBinding((ConstraintLayout) rootView, addIcon, deviceFlagIcon,
          deviceLabel, deviceList, deviceRefreshLayout, leftGuideline, myHomeText, rightGuideline,
          spanView, statusBarView, homeIdText);
    }
    // id holds whichever lookup broke out of the labeled block. It is turned into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
