package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.PromptEditLayout;

/**
 * Holds the login form views, guideline, back image, texts and status bar view of the existing
 * account bind layout.
 */
public final class ActivityExistedAccountBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final PromptEditLayout passwordLayout;

  @NonNull
  public final PromptEditLayout usernameLayout;

  /**
   * The Guideline field means a ConstraintLayout must sit somewhere in this layout, even though
   * the root is a LinearLayout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countryNameText;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView smsLoginText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View statusBarView;

  private ActivityExistedAccountBindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loginButton, @NonNull PromptEditLayout passwordLayout,
      @NonNull PromptEditLayout usernameLayout, @NonNull Guideline guideline,
      @NonNull ImageView backImage, @NonNull LinearLayout contentLayout,
      @NonNull TextView countryNameText, @NonNull TextView forgotText,
      @NonNull TextView smsLoginText, @NonNull TextView titleText, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.passwordLayout = passwordLayout;
    this.usernameLayout = usernameLayout;
    this.guideline = guideline;
    this.backImage = backImage;
    this.contentLayout = contentLayout;
    this.countryNameText = countryNameText;
    this.forgotText = forgotText;
    this.smsLoginText = smsLoginText;
    this.titleText = titleText;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExistedAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExistedAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_existed_account_bind, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExistedAccountBindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order; a miss leaves id naming that view, and the views after it are
    // not searched.
    missingId: {
      id = R.id.btn_login;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PromptEditLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.et_username;
      PromptEditLayout usernameLayout = rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child view, so it needs no lookup and can never be
      // missing; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_country_name;
      TextView countryNameText = rootView.findViewById(id);
      if (countryNameText == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView forgotText = rootView.findViewById(id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.tv_sms_login;
      TextView smsLoginText = rootView.findViewById(id);
      if (smsLoginText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root is passed both as rootView and as contentLayout, so both fields refer to the same
      // view.
      return new ActivityExistedAccountBindBinding((LinearLayout) rootView, loginButton,
          passwordLayout, usernameLayout, guideline, backImage, contentLayout, countryNameText,
          forgotText, smsLoginText, titleText, statusBarView);
    }
    // Resolves the id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
