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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mivaro.smartlife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.indicator.IndicatorView;

/**
 * A view binding for the activity_main2.xml layout, which displays the main interface of the app.
 * This class implements the ViewBinding interface and provides a way to access the views in the layout.
 */
public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivMsgInfo;

  @NonNull
  public final SmartRefreshLayout srlDevice;

  @NonNull
  public final TextView tvMyHome;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Constructs a new ActivityMain2Binding instance with the given root view and views.
   *
   * @param rootView The root view of the layout.
   * @param btnLogin The login button.
   * @param glLeft The left guideline.
   * @param glRight The right guideline.
   * @param indicatorView The indicator view.
   * @param ivAdd The add image view.
   * @param ivMessage The message image view.
   * @param ivMine The mine image view.
   * @param ivMsgInfo The message info image view.
   * @param srlDevice The device smart refresh layout.
   * @param tvMyHome The my home text view.
   * @param viewPager The view pager.
   */
  private ActivityMain2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
      @NonNull Guideline glLeft, @NonNull Guideline glRight,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivMessage, @NonNull ImageView ivMine, @NonNull ImageView ivMsgInfo,
      @NonNull SmartRefreshLayout srlDevice, @NonNull TextView tvMyHome,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.indicatorView = indicatorView;
    this.ivAdd = ivAdd;
    this.ivMessage = ivMessage;
    this.ivMine = ivMine;
    this.ivMsgInfo = ivMsgInfo;
    this.srlDevice = srlDevice;
    this.tvMyHome = tvMyHome;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ActivityMain2Binding from the given LayoutInflater without a parent.
   *
   * @param inflater The LayoutInflater.
   * @return A new instance of ActivityMain2Binding.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ActivityMain2Binding from the given LayoutInflater and parent ViewGroup.
   * If attachToParent is true, the layout is attached to the parent.
   *
   * @param inflater The LayoutInflater.
   * @param parent The parent ViewGroup.
   * @param attachToParent Whether to attach the layout to the parent.
   * @return A new instance of ActivityMain2Binding.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned root is the layout itself, never the
    // parent.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to an ActivityMain2Binding instance.
   *
   * @param rootView The view to bind.
   * @return An ActivityMain2Binding instance.
   */
  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the view being looked up, so the error after the block names
    // exactly the missing one.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.gl_left;
      // Guidelines take part in the lookup like any other view; removing one from the layout makes
      // bind fail.
      Guideline glLeft = rootView.findViewById(id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.gl_right;
      Guideline glRight = rootView.findViewById(id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = rootView.findViewById(id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_msg_info;
      ImageView ivMsgInfo = rootView.findViewById(id);
      if (ivMsgInfo == null) {
        break missingId;
      }

      id = R.id.srl_device;
      SmartRefreshLayout srlDevice = rootView.findViewById(id);
      if (srlDevice == null) {
        break missingId;
      }

      id = R.id.tv_my_home;
      TextView tvMyHome = rootView.findViewById(id);
      if (tvMyHome == null) {
        break missingId;
      }

      // The ID here is viewpager2 while the field is viewPager; renaming the layout ID needs
      // changing this line, not the field.
      id = R.id.viewpager2;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException instead
      // of the missing-ID error.
      return new ActivityMain2Binding((ConstraintLayout) rootView, btnLogin, glLeft, glRight,
          indicatorView, ivAdd, ivMessage, ivMine, ivMsgInfo, srlDevice, tvMyHome, viewPager);
    }
    // Runs only after a break; id is then the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
