/*
 * Butter Knife view binding for DeviceMessageDetailListActivity. The constructors find the title
 * bar, refresh layout, message list and delete button under a root view and store them in the
 * activity's fields, and unbind clears those fields. The one-argument form uses the window's decor
 * view as the root.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceMessageDetailListActivity_ViewBinding implements Unbinder {

    private DeviceMessageDetailListActivity target;

    @UiThread
    public DeviceMessageDetailListActivity_ViewBinding(DeviceMessageDetailListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceMessageDetailListActivity_ViewBinding(DeviceMessageDetailListActivity target, View source) {
        // The target is kept so that unbind can reach the same activity later.
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type, and the error
        // names the field from the description string.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mNotificationMsgRV = Utils.findRequiredViewAsType(source, R.id.rv_activity_device_notification_detail, "field 'mNotificationMsgRV'", RecyclerView.class);
        target.mDeleteTV = Utils.findRequiredViewAsType(source, R.id.tv_activity_device_notification_detail_delete, "field 'mDeleteTV'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DeviceMessageDetailListActivity target = this.target;
        // Unbind works once. The target is dropped first, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.mSmartRefreshLayout = null;
        target.mNotificationMsgRV = null;
        target.mDeleteTV = null;
    }
}
