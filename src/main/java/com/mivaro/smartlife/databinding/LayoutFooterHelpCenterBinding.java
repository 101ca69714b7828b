/*
 * Binds layout_footer_help_center: a ConstraintLayout root with one LinearLayout, seven TextViews
 * and three plain Views, each exposed as a public final field. Both inflate overloads build the
 * view tree and hand it to bind(), which looks up all eleven children by id before it constructs
 * the binding, so an instance exists only when every view was found. The first absent id stops the
 * lookups and becomes a NullPointerException naming that resource.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class LayoutFooterHelpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final TextView serviceHelp;

  @NonNull
  public final TextView tvAccountSecurity;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvDeviceMore;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvWeb;

  /**
   * This field and the two below are typed as plain View, so callers need a cast for anything
   * beyond View methods.
   */
  @NonNull
  public final View viewAccountSecurity;

  @NonNull
  public final View viewCall;

  @NonNull
  public final View viewFeedback;

  /**
   * Private, so instances come only from bind(), which passes only views it has already found.
   */
  private LayoutFooterHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llService, @NonNull TextView serviceHelp,
      @NonNull TextView tvAccountSecurity, @NonNull TextView tvCall, @NonNull TextView tvDeviceMore,
      @NonNull TextView tvFeedback, @NonNull TextView tvMail, @NonNull TextView tvWeb,
      @NonNull View viewAccountSecurity, @NonNull View viewCall, @NonNull View viewFeedback) {
    this.rootView = rootView;
    this.llService = llService;
    this.serviceHelp = serviceHelp;
    this.tvAccountSecurity = tvAccountSecurity;
    this.tvCall = tvCall;
    this.tvDeviceMore = tvDeviceMore;
    this.tvFeedback = tvFeedback;
    this.tvMail = tvMail;
    this.tvWeb = tvWeb;
    this.viewAccountSecurity = viewAccountSecurity;
    this.viewCall = viewCall;
    this.viewFeedback = viewFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater only borrows parent's layout params; addView below
    // attaches when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_footer_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterHelpCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // rootView gets no explicit null check here; a null root fails at the first findViewById with
    // a NullPointerException that carries no id.
    missingId: {
      // Lookups go in alphabetical order of id, ll_service first and view_feedback last, so when
      // several ids are missing the exception names the alphabetically first one.
      id = R.id.ll_service;
      // findViewById checks rootView itself and its descendants; a view with this id but of
      // another class fails the assignment with ClassCastException.
      LinearLayout llService = rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.service_help;
      TextView serviceHelp = rootView.findViewById(id);
      if (serviceHelp == null) {
        break missingId;
      }

      id = R.id.tv_account_security;
      TextView tvAccountSecurity = rootView.findViewById(id);
      if (tvAccountSecurity == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_device_more;
      TextView tvDeviceMore = rootView.findViewById(id);
      if (tvDeviceMore == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = rootView.findViewById(id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = rootView.findViewById(id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.view_account_security;
      View viewAccountSecurity = rootView.findViewById(id);
      if (viewAccountSecurity == null) {
        break missingId;
      }
      id = R.id.view_call;
      View viewCall = rootView.findViewById(id);
      if (viewCall == null) {
        break missingId;
      }

      id = R.id.view_feedback;
      View viewFeedback = rootView.findViewById(id);
      if (viewFeedback == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutFooterHelpCenterBinding((ConstraintLayout) rootView, llService, serviceHelp,
          tvAccountSecurity, tvCall, tvDeviceMore, tvFeedback, tvMail, tvWeb, viewAccountSecurity,
          viewCall, viewFeedback);
    }
    // Reached only by a break, with id still holding the one that failed: a layout without tv_call
    // stops at the fourth lookup, and the message ends with a name of the form package:id/tv_call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
