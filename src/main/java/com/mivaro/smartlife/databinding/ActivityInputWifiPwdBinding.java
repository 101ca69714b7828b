/*
 * Binds the ten views of the activity_input_wifi_pwd layout under a LinearLayout root: a next
 * button, a show/hide check box, two LimitEditText inputs for the wifi name and password, an item
 * FrameLayout, a more icon, a title view and three tip or warning text views. inflate creates the
 * tree and bind resolves every id before the private constructor runs. A holder therefore exists
 * only if all ten views were found. If a view is missing, bind stops at the first id in its order
 * and throws with that id's name.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.LimitEditText;

public final class ActivityInputWifiPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final CheckBox showPasswordCheckBox;

  /**
   * Looked up by et_wifi_name; wifiPasswordInput has the same type and differs only by its id.
   */
  @NonNull
  public final LimitEditText wifiNameInput;

  @NonNull
  public final LimitEditText wifiPasswordInput;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final CommonTitleView titleView;

  /**
   * The three TextViews found by tv_wifi_pwd_tips, tv_wifi_tip and tv_wifi_warning are told apart
   * by id alone.
   */
  @NonNull
  public final TextView pwdTipsText;

  @NonNull
  public final TextView wifiTipText;

  @NonNull
  public final TextView wifiWarningText;

  /**
   * The parameters follow the lookup order in bind. Several share a type: four TextViews and two
   * LimitEditTexts. Swapping two of them would still compile, but the fields would then hold the
   * wrong views.
   */
  private ActivityInputWifiPwdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextButton, @NonNull CheckBox showPasswordCheckBox,
      @NonNull LimitEditText wifiNameInput, @NonNull LimitEditText wifiPasswordInput,
      @NonNull FrameLayout itemLayout, @NonNull ImageView moreIcon,
      @NonNull CommonTitleView titleView, @NonNull TextView pwdTipsText,
      @NonNull TextView wifiTipText, @NonNull TextView wifiWarningText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.showPasswordCheckBox = showPasswordCheckBox;
    this.wifiNameInput = wifiNameInput;
    this.wifiPasswordInput = wifiPasswordInput;
    this.itemLayout = itemLayout;
    this.moreIcon = moreIcon;
    this.titleView = titleView;
    this.pwdTipsText = pwdTipsText;
    this.wifiTipText = wifiTipText;
    this.wifiWarningText = wifiWarningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent only supplies layout params; the addView
    // below attaches the root when asked, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_input_wifi_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputWifiPwdBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // The ids are tried in the order btn_next, cb_show_hide, et_wifi_name, et_wifi_password,
    // fl_item, iv_more, titleView, tv_wifi_pwd_tips, tv_wifi_tip and tv_wifi_warning. If
    // et_wifi_password and tv_wifi_tip are both absent, only et_wifi_password is reported, because
    // the break skips every later lookup.
    missingId: {
      id = R.id.btn_next;
      TextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.cb_show_hide;
      CheckBox showPasswordCheckBox = rootView.findViewById(id);
      if (showPasswordCheckBox == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      LimitEditText wifiNameInput = rootView.findViewById(id);
      if (wifiNameInput == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      LimitEditText wifiPasswordInput = rootView.findViewById(id);
      if (wifiPasswordInput == null) {
        break missingId;
      }

      id = R.id.fl_item;
      FrameLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_wifi_pwd_tips;
      TextView pwdTipsText = rootView.findViewById(id);
      if (pwdTipsText == null) {
        break missingId;
      }

      id = R.id.tv_wifi_tip;
      TextView wifiTipText = rootView.findViewById(id);
      if (wifiTipText == null) {
        break missingId;
      }

      id = R.id.tv_wifi_warning;
      TextView wifiWarningText = rootView.findViewById(id);
      if (wifiWarningText == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws before a holder is created.
      return new ActivityInputWifiPwdBinding((LinearLayout) rootView, nextButton, showPasswordCheckBox,
          wifiNameInput, wifiPasswordInput, itemLayout, moreIcon, titleView, pwdTipsText, wifiTipText,
          wifiWarningText);
    }
    // The resource name of the last id tried, in the form package:id/entry, is added to the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
