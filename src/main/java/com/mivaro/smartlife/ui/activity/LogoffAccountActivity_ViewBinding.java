/*
 * Fills the @BindView fields of LogoffAccountActivity with views looked up by id, and later clears
 * them. unbind may be called only once.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public class LogoffAccountActivity_ViewBinding implements Unbinder {

    private LogoffAccountActivity activity;

    @UiThread
    public LogoffAccountActivity_ViewBinding(LogoffAccountActivity activity) {
        // Searches the activity's whole window, starting at the decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LogoffAccountActivity_ViewBinding(LogoffAccountActivity activity, View view) {
        this.activity = activity;
        activity.titleView = Utils.findRequiredViewAsType(view, R.id.titleView, "field 'titleView'", CommonTitleView.class);
        activity.btnLogoff = Utils.findRequiredViewAsType(view, R.id.btn_logoff, "field 'btnLogoff'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogoffAccountActivity activity = this.activity;
        // A second unbind throws because the activity reference was already cleared.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.titleView = null;
        activity.btnLogoff = null;
    }
}
