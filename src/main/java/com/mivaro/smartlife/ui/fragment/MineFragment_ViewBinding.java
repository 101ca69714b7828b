/*
 * Connects MineFragment's @BindView fields to views in an inflated layout and releases them again.
 * The constructor looks up each field by its layout id as the declared type, and the label string
 * names the field in the error raised when a view is missing or of the wrong type. unbind works
 * once: it forgets the fragment and sets every bound field to null. A second call throws
 * IllegalStateException.
 */
package com.mivaro.smartlife.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.MineItemView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null is the marker for an unbind that has already happened.
     */
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserId'", TextView.class);
        target.llDeviceShare = Utils.findRequiredViewAsType(source, R.id.ll_device_share, "field 'llDeviceShare'", MineItemView.class);
        target.llLanguage = Utils.findRequiredViewAsType(source, R.id.ll_language, "field 'llLanguage'", MineItemView.class);
        target.llMessageSetting = Utils.findRequiredViewAsType(source, R.id.ll_message_setting, "field 'llMessageSetting'", MineItemView.class);
        target.llHelpAndFeedback = Utils.findRequiredViewAsType(source, R.id.ll_help_and_feedback, "field 'llHelpAndFeedback'", MineItemView.class);
        target.llVoiceHelp = Utils.findRequiredViewAsType(source, R.id.ll_help_voice, "field 'llVoiceHelp'", MineItemView.class);
        target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", MineItemView.class);
        target.llClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'llClearCache'", MineItemView.class);
        // The avatar and refresh layout are bound by their concrete library types, matching their
        // field declarations.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", de.hdodenhof.circleimageview.CircleImageView.class);
        target.llDeveloperOptions = Utils.findRequiredViewAsType(source, R.id.ll_developer_options, "field 'llDeveloperOptions'", MineItemView.class);
        target.llAccountSetting = Utils.findRequiredViewAsType(source, R.id.ll_account_setting, "field 'llAccountSetting'", MineItemView.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", MineItemView.class);
        target.llLogout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'llLogout'", MineItemView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Guards against a second unbind, which would otherwise null the fields of a fragment that
        // might have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the destroyed view hierarchy be collected while the
        // fragment object lives on.
        target.tvNickName = null;
        target.tvUserId = null;
        target.llDeviceShare = null;
        target.llLanguage = null;
        target.llMessageSetting = null;
        target.llHelpAndFeedback = null;
        target.llVoiceHelp = null;
        target.llAboutUs = null;
        target.llClearCache = null;
        target.ivAvatar = null;
        target.llDeveloperOptions = null;
        target.llAccountSetting = null;
        target.llLocation = null;
        target.llLogout = null;
        target.refreshLayout = null;
        target.titleView = null;
    }
}
