/*
 * Binds the activity_qr_device_scan layout. Its ConstraintLayout root holds two nested
 * ConstraintLayouts, a FragmentContainerView, a Guideline, three ImageViews, seven TextViews and a
 * plain View. inflate builds the tree from the layout and passes it to bind. bind resolves all
 * fifteen child ids one by one and builds the binding through the private constructor only when
 * every one is present. The first missing id ends the search and is thrown as a
 * NullPointerException naming that resource, so a layout change that drops or renames any of these
 * ids fails at bind time rather than at first use.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityQrDeviceScanBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns that type. The cast in bind throws
   * ClassCastException when the inflated root is some other view class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clScanDevice;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * A Guideline is a View subclass that ConstraintLayout uses as a positioning anchor. It is still
   * looked up and null-checked in bind like every other child here.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvDeviceDes;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvTouch;

  @NonNull
  public final TextView tvViewQr;

  @NonNull
  public final TextView tvWhereQrcode;

  /**
   * Declared as plain View, so a view of any class under view_status_bar satisfies the lookup. For
   * the other fields, the generic lookup's result is cast to the declared type, and a mismatch
   * throws ClassCastException.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * The constructor is private, so bind is the only way to build this object, and every view
   * stored here has already passed a null check there.
   */
  private ActivityQrDeviceScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScanDevice, @NonNull FragmentContainerView fragmentContainer,
      @NonNull Guideline guideline, @NonNull ImageView ivDevice, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ConstraintLayout title, @NonNull TextView tvCenterTitle,
      @NonNull TextView tvDeviceDes, @NonNull TextView tvDeviceName, @NonNull TextView tvScan,
      @NonNull TextView tvTouch, @NonNull TextView tvViewQr, @NonNull TextView tvWhereQrcode,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.clScanDevice = clScanDevice;
    this.fragmentContainer = fragmentContainer;
    this.guideline = guideline;
    this.ivDevice = ivDevice;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.title = title;
    this.tvCenterTitle = tvCenterTitle;
    this.tvDeviceDes = tvDeviceDes;
    this.tvDeviceName = tvDeviceName;
    this.tvScan = tvScan;
    this.tvTouch = tvTouch;
    this.tvViewQr = tvViewQr;
    this.tvWhereQrcode = tvWhereQrcode;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrDeviceScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the declared order, so when several ids are missing only the earliest is
    // reported. With both iv_left and tv_scan absent, the break happens at iv_left and tv_scan is
    // never searched.
    missingId: {
      id = R.id.cl_scan_device;
      ConstraintLayout clScanDevice = ViewBindings.findChildViewById(rootView, id);
      if (clScanDevice == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_des;
      TextView tvDeviceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDes == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_touch;
      TextView tvTouch = ViewBindings.findChildViewById(rootView, id);
      if (tvTouch == null) {
        break missingId;
      }

      id = R.id.tv_view_qr;
      TextView tvViewQr = ViewBindings.findChildViewById(rootView, id);
      if (tvViewQr == null) {
        break missingId;
      }

      id = R.id.tv_where_qrcode;
      TextView tvWhereQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereQrcode == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two views of the same
      // type, such as ivLeft and ivRight or two of the TextViews, would still compile but expose
      // the wrong widgets.
      return new ActivityQrDeviceScanBinding((ConstraintLayout) rootView, clScanDevice,
          fragmentContainer, guideline, ivDevice, ivLeft, ivRight, title, tvCenterTitle,
          tvDeviceDes, tvDeviceName, tvScan, tvTouch, tvViewQr, tvWhereQrcode, viewStatusBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
