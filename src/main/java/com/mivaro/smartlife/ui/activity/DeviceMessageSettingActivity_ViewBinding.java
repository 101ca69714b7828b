/*
 * Binds the views of DeviceMessageSettingActivity's layout to its fields and releases them again.
 * Construction looks up five views by id under a root view and stores each one in the activity.
 * unbind sets those same fields back to null, and it may run only once per binding.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public class DeviceMessageSettingActivity_ViewBinding implements Unbinder {
  private DeviceMessageSettingActivity target;

  @UiThread
  public DeviceMessageSettingActivity_ViewBinding(DeviceMessageSettingActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMessageSettingActivity_ViewBinding(DeviceMessageSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent under the root or
    // the view found is not of the requested type.
    target.bbl = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'bbl'", CommonTitleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbShareMsgSetting = Utils.findRequiredViewAsType(source, R.id.cb_share_msg_setting, "field 'cbShareMsgSetting'", CheckBox.class);
    target.rvMessageSetting = Utils.findRequiredViewAsType(source, R.id.rv_message_setting, "field 'rvMessageSetting'", RecyclerView.class);
    target.tvDeviceMsg = Utils.findRequiredViewAsType(source, R.id.tv_device_msg, "field 'tvDeviceMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMessageSettingActivity target = this.target;
    // A second unbind call fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bbl = null;
    target.tvTitle = null;
    target.cbShareMsgSetting = null;
    target.rvMessageSetting = null;
    target.tvDeviceMsg = null;
  }
}
