/*
 * Binds ShareDeviceActivity's title bar, id input, share button, contact list and contact
 * container into its fields with ButterKnife, and sets them back to null in unbind. When no root
 * is given it uses the decor view. The fields are valid only between construction and unbind.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.PromptEditLayout;

public class ShareDeviceActivity_ViewBinding implements Unbinder {
    private ShareDeviceActivity target;

    @UiThread
    public ShareDeviceActivity_ViewBinding(ShareDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDeviceActivity_ViewBinding(ShareDeviceActivity target, View source) {
        this.target = target;

        // Each required lookup fails when the id is missing from the layout or the view has
        // another type, so the layout and the field types must stay matched.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
        target.promptId = Utils.findRequiredViewAsType(source, R.id.prompt_id, "field 'promptId'", PromptEditLayout.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", TextView.class);
        target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
        target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDeviceActivity target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.promptId = null;
        target.btnShare = null;
        target.rvContact = null;
        target.llContact = null;
    }
}
