package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.PromptEditLayout;

/**
 * A view binding for the activity_new_password.xml layout, which displays the new password interface.
 * This class implements the ViewBinding interface and provides a way to access the views in the layout.
 */
public final class ActivityNewPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PromptEditLayout etConfirmPwd;

  @NonNull
  public final PromptEditLayout etPwd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  /**
   * Constructs a new ActivityNewPasswordBinding instance with the given root view and views.
   *
   * @param rootView The root view of the layout.
   * @param etConfirmPwd The confirm password edit text.
   * @param etPwd The password edit text.
   * @param imgBack The back button.
   * @param rootLayout The root linear layout.
   * @param tvComplete The complete button.
   * @param tvTitle The title text view.
   * @param viewStatusBar The status bar view.
   */
  private ActivityNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull PromptEditLayout etConfirmPwd, @NonNull PromptEditLayout etPwd,
      @NonNull ImageView imgBack, @NonNull LinearLayout rootLayout, @NonNull TextView tvComplete,
      @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.etConfirmPwd = etConfirmPwd;
    this.etPwd = etPwd;
    this.imgBack = imgBack;
    this.rootLayout = rootLayout;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ActivityNewPasswordBinding from the given LayoutInflater without a parent.
   *
   * @param inflater The LayoutInflater.
   * @return A new instance of ActivityNewPasswordBinding.
   */
  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ActivityNewPasswordBinding from the given LayoutInflater and parent ViewGroup.
   * If attachToParent is true, the layout is attached to the parent.
   *
   * @param inflater The LayoutInflater.
   * @param parent The parent ViewGroup.
   * @param attachToParent Whether to attach the layout to the parent.
   * @return A new instance of ActivityNewPasswordBinding.
   */
  @NonNull
  public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind works on this layout's root and attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.activity_new_password, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to an ActivityNewPasswordBinding instance.
   *
   * @param rootView The view to bind.
   * @return An ActivityNewPasswordBinding instance.
   */
  @NonNull
  public static ActivityNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in a fixed order; the first absent one ends the block and is reported.
    missingId: {
      id = R.id.et_confirm_pwd;
      PromptEditLayout etConfirmPwd = rootView.findViewById(id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PromptEditLayout etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // rootLayout is the root itself, found by cast rather than lookup; it throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The same root object fills both rootView and rootLayout.
      return new ActivityNewPasswordBinding((LinearLayout) rootView, etConfirmPwd, etPwd, imgBack,
          rootLayout, tvComplete, tvTitle, viewStatusBar);
    }
    // Only a missing view reaches here; id names it and the exception message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
