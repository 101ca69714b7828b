/*
 * Binds the device message setting layout: a title view, a share check box, a RecyclerView of
 * settings and two text views, all under a LinearLayout root. Inflating
 * R.layout.activity_device_message_setting and passing an existing root both lead to bind. bind
 * fetches the five views in a fixed order and gives up at the first one that is absent. Every
 * field is final and set once in the private constructor, so a binding can only be obtained
 * through the static factories.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityDeviceMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the id bbl rather than titleView. The layout must give its CommonTitleView
   * that id, or bind throws naming bbl.
   */
  @NonNull
  public final CommonTitleView titleView;

  /**
   * Bound from cb_share_msg_setting; this class sets no listener or state on it.
   */
  @NonNull
  public final CheckBox shareCheckBox;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView deviceMsgText;

  @NonNull
  public final TextView shareTipText;

  private ActivityDeviceMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView titleView, @NonNull CheckBox shareCheckBox,
      @NonNull RecyclerView messageList, @NonNull TextView deviceMsgText,
      @NonNull TextView shareTipText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.shareCheckBox = shareCheckBox;
    this.messageList = messageList;
    this.deviceMsgText = deviceMsgText;
    this.shareTipText = shareTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMessageSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If bbl is present but cb_share_msg_setting is missing, id holds the check box id when the
    // block is left, and the exception names it.
    missingId: {
      id = R.id.bbl;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.cb_share_msg_setting;
      CheckBox shareCheckBox = rootView.findViewById(id);
      if (shareCheckBox == null) {
        break missingId;
      }

      id = R.id.rv_message_setting;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.tv_device_msg;
      TextView deviceMsgText = rootView.findViewById(id);
      if (deviceMsgText == null) {
        break missingId;
      }

      id = R.id.tv_share_tip;
      TextView shareTipText = rootView.findViewById(id);
      if (shareTipText == null) {
        break missingId;
      }

      return new ActivityDeviceMessageSettingBinding((LinearLayout) rootView, titleView,
          shareCheckBox, messageList, deviceMsgText, shareTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
