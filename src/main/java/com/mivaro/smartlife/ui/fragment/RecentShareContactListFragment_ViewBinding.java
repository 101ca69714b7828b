/*
 * Binds RecentShareContactListFragment's RecyclerView field by its layout id, failing if the view
 * is missing, and unbind sets the field back to null once. A second unbind throws
 * IllegalStateException.
 */
package com.mivaro.smartlife.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;

public class RecentShareContactListFragment_ViewBinding implements Unbinder {
    private RecentShareContactListFragment target;

    @UiThread
    public RecentShareContactListFragment_ViewBinding(RecentShareContactListFragment target, View source) {
        this.target = target;

        target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", androidx.recyclerview.widget.RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentShareContactListFragment target = this.target;
        // Repeating unbind is rejected because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContact = null;
    }
}
