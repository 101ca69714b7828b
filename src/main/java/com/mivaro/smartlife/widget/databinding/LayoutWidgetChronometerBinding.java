/*
 * Inflates or binds the layout_widget_chronometer layout. The root is a LinearLayout. bind finds
 * an ImageView with id btn_refresh and a Chronometer with id iv_chronometer under it. llRefresh is
 * not looked up: it is the root view itself, so that field and rootView point to one object. A
 * missing btn_refresh or iv_chronometer throws, naming the first id that failed.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.widget.R;

public final class LayoutWidgetChronometerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final Chronometer ivChronometer;

  /**
   * Same object as rootView, taken from the root cast rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout llRefresh;

  private LayoutWidgetChronometerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRefresh, @NonNull Chronometer ivChronometer,
      @NonNull LinearLayout llRefresh) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivChronometer = ivChronometer;
    this.llRefresh = llRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetChronometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetChronometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached below only on request; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_widget_chronometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetChronometerBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The lookups run in a fixed order, so if both views are missing the message names
      // btn_refresh, the first one checked.
      id = R.id.btn_refresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.iv_chronometer;
      // findChildViewById is generic, so a view with this id that is not a Chronometer fails with
      // ClassCastException on assignment, not with the missing-view error.
      Chronometer ivChronometer = ViewBindings.findChildViewById(rootView, id);
      if (ivChronometer == null) {
        break missingId;
      }

      // No null check is needed, because the root always exists; the cast still requires a
      // LinearLayout root.
      LinearLayout llRefresh = (LinearLayout) rootView;

      return new LayoutWidgetChronometerBinding((LinearLayout) rootView, btnRefresh, ivChronometer,
          llRefresh);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
