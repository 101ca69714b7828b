/*
 * Inflates or binds the layout_widget_clean_info layout, a LinearLayout root with six required
 * TextViews. bind looks them up one by one in a fixed order. Any absent id stops the search and
 * raises a NullPointerException naming that id. Otherwise all six views and the root go into a
 * binding whose fields never change after construction.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.widget.R;

public final class LayoutWidgetCleanInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Six TextView fields follow, each filled from one child lookup in bind and never null in a
   * built binding.
   */
  @NonNull
  public final TextView tvBatteryValue;

  @NonNull
  public final TextView tvCleanArea;

  @NonNull
  public final TextView tvCleanTime;

  @NonNull
  public final TextView tvMin;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSquareMeter;

  private LayoutWidgetCleanInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBatteryValue, @NonNull TextView tvCleanArea,
      @NonNull TextView tvCleanTime, @NonNull TextView tvMin, @NonNull TextView tvPercent,
      @NonNull TextView tvSquareMeter) {
    this.rootView = rootView;
    this.tvBatteryValue = tvBatteryValue;
    this.tvCleanArea = tvCleanArea;
    this.tvCleanTime = tvCleanTime;
    this.tvMin = tvMin;
    this.tvPercent = tvPercent;
    this.tvSquareMeter = tvSquareMeter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetCleanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCleanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the inflated root as the value bound; when the flag is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_widget_clean_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCleanInfoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Lookups stop at the first failure: if tv_clean_area and tv_min were both absent, id would
    // hold tv_clean_area when the break fires, and tv_min would never be checked.
    missingId: {
      id = R.id.tv_battery_value;
      TextView tvBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryValue == null) {
        break missingId;
      }

      id = R.id.tv_clean_area;
      TextView tvCleanArea = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanArea == null) {
        break missingId;
      }

      id = R.id.tv_clean_time;
      TextView tvCleanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanTime == null) {
        break missingId;
      }

      // id is reassigned before every lookup, so after a break it always names the view that just
      // came back null.
      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_square_meter;
      TextView tvSquareMeter = ViewBindings.findChildViewById(rootView, id);
      if (tvSquareMeter == null) {
        break missingId;
      }

      // Reached just when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new LayoutWidgetCleanInfoBinding((LinearLayout) rootView, tvBatteryValue, tvCleanArea,
          tvCleanTime, tvMin, tvPercent, tvSquareMeter);
    }
    // getResourceName gives the package:id/name form of the failed id, so the message names the
    // view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
