/*
 * Fills the @BindView fields of InputWiFiPwdActivity with views looked up by id, and later clears
 * them again. The one-argument constructor searches the activity's whole window. unbind is meant
 * to be called once and nulls every field it set.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public class InputWiFiPwdActivity_ViewBinding implements Unbinder {
    private InputWiFiPwdActivity activity;

    @UiThread
    public InputWiFiPwdActivity_ViewBinding(InputWiFiPwdActivity activity) {
        // Uses the decor view as the root, so any view in the activity's window can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public InputWiFiPwdActivity_ViewBinding(InputWiFiPwdActivity activity, View view) {
        this.activity = activity;
        // Each lookup throws if the id is missing or the view is not of the expected type; the
        // quoted field name appears in that error.
        activity.titleView = Utils.findRequiredViewAsType(view, R.id.titleView, "field 'titleView'", CommonTitleView.class);
        activity.etWifiName = Utils.findRequiredViewAsType(view, R.id.et_wifi_name, "field 'etWifiName'", EditText.class);
        activity.etWifiPassword = Utils.findRequiredViewAsType(view, R.id.et_wifi_password, "field 'etWifiPassword'", EditText.class);
        activity.btnNext = Utils.findRequiredViewAsType(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        activity.ivMore = Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        activity.cbShowHide = Utils.findRequiredViewAsType(view, R.id.cb_show_hide, "field 'cbShowHide'", CheckBox.class);
        activity.tvWifiTip = Utils.findRequiredViewAsType(view, R.id.tv_wifi_tip, "field 'tvWifiTip'", TextView.class);
        activity.tvWifiPwdTip = Utils.findRequiredViewAsType(view, R.id.tv_wifi_pwd_tips, "field 'tvWifiPwdTip'", TextView.class);
        activity.tvWifiWarning = Utils.findRequiredViewAsType(view, R.id.tv_wifi_warning, "field 'tvWifiWarning'", TextView.class);
        activity.flItem = Utils.findRequiredViewAsType(view, R.id.fl_item, "field 'flItem'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds this.activity already null and throws instead of clearing the fields
        // again.
        InputWiFiPwdActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.titleView = null;
        activity.etWifiName = null;
        activity.etWifiPassword = null;
        activity.btnNext = null;
        activity.ivMore = null;
        activity.cbShowHide = null;
        activity.tvWifiTip = null;
        activity.tvWifiPwdTip = null;
        activity.tvWifiWarning = null;
        activity.flItem = null;
    }
}
