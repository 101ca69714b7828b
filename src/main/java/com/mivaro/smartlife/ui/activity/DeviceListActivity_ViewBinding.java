/*
 * Butter Knife view binding for DeviceListActivity. The constructors find the title bar, tab
 * layout and view pager under a root view and assign them to the activity's fields, and unbind
 * sets them back to null. The one-argument form uses the window's decor view as the root.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.google.android.material.tabs.TabLayout;

public class DeviceListActivity_ViewBinding implements Unbinder {

    private DeviceListActivity target;

    @UiThread
    public DeviceListActivity_ViewBinding(DeviceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type, and the error
        // names the field from the description string.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
        target.tlDevice = Utils.findRequiredViewAsType(source, R.id.tl_device, "field 'tlDevice'", TabLayout.class);
        target.vpDevice = Utils.findRequiredViewAsType(source, R.id.vp_device, "field 'vpDevice'", ViewPager2.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DeviceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a second unbind throws instead
        // of running again.
        this.target = null;

        target.titleView = null;
        target.tlDevice = null;
        target.vpDevice = null;
    }
}
