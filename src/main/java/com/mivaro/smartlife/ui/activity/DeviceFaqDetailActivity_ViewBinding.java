/*
 * Butter Knife view binding for DeviceFaqDetailActivity. The constructors find the title bar and
 * the expandable list under a root view and store them in the activity's fields, and unbind sets
 * those fields back to null. The one-argument constructor uses the window's decor view as the
 * root. Unbind works only once, because a second call throws.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public class DeviceFaqDetailActivity_ViewBinding implements Unbinder {

    private DeviceFaqDetailActivity target;

    @UiThread
    public DeviceFaqDetailActivity_ViewBinding(DeviceFaqDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceFaqDetailActivity_ViewBinding(DeviceFaqDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the error names
        // the field from the description string.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
        target.elvDevice = Utils.findRequiredViewAsType(source, R.id.elv_device, "field 'elvDevice'", ExpandableListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DeviceFaqDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.elvDevice = null;
    }
}
