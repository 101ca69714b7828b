/*
 * Gives typed access to the views of the activity_router_connect_password_v2 layout, whose root is
 * a ConstraintLayout. It follows the same inflate-then-bind path as
 * ActivityRouterConnectPasswordBinding but has fourteen child fields and no nested binding.
 * Compared with that class, it has no cbInputName, clContent, layoutTips or llWifiInfo, and its
 * Wi-Fi input is found under et_wifi rather than et_wifi_name. bind resolves every view before the
 * private constructor runs, so an instance exists only when all fourteen were found.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.dreame.module.view.input.CommonInputTextField;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.feature.connect.views.ConnectIndicatorView;
import com.mivaro.smartlife.connect.R;

/**
 * 新版配网输入路由器密码页面
 */
public final class ActivityRouterConnectPasswordV2Binding implements ViewBinding {
    /**
     * Root view of the layout. bind casts it to ConstraintLayout, so the layout's root must be
     * that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final CheckBox cbSwitch;

    @NonNull
    public final ConstraintLayout clPrivacy;

    /**
     * 密码输入框
     */
    @NonNull
    public final CommonInputTextField etPassword;

    /**
     * Bound from R.id.et_wifi. Code written against the other password binding's etWifiName field
     * must use this name instead.
     */
    @NonNull
    public final CommonInputTextField etWifi;

    /**
     * 连接指示器
     */
    @NonNull
    public final ConnectIndicatorView indicator;

    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final ImageView ivIcon;

    /**
     * 标题
     */
    @NonNull
    public final CommonTitleView titleView;

    @NonNull
    public final TextView tvAgree;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvPasswordTips;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvWifiName;

    /**
     * Only bind calls this constructor. It stores the arguments unchanged and does no checks of
     * its own.
     */
    private ActivityRouterConnectPasswordV2Binding(@NonNull ConstraintLayout rootView,
                                                   @NonNull CheckBox cbAgree, @NonNull CheckBox cbSwitch,
                                                   @NonNull ConstraintLayout clPrivacy,
                                                   @NonNull CommonInputTextField etPassword,
                                                   @NonNull CommonInputTextField etWifi,
                                                   @NonNull ConnectIndicatorView indicator,
                                                   @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivIcon,
                                                   @NonNull CommonTitleView titleView, @NonNull TextView tvAgree,
                                                   @NonNull TextView tvConfirm,  @NonNull TextView tvPasswordTips,
                                                   @NonNull TextView tvTips, @NonNull TextView tvWifiName) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.cbSwitch = cbSwitch;
        this.clPrivacy = clPrivacy;
        this.etPassword = etPassword;
        this.etWifi = etWifi;
        this.indicator = indicator;
        this.ivDeviceIcon = ivDeviceIcon;
        this.ivIcon = ivIcon;
        this.titleView = titleView;
        this.tvAgree = tvAgree;
        this.tvConfirm = tvConfirm;
        this.tvPasswordTips = tvPasswordTips;
        this.tvTips = tvTips;
        this.tvWifiName = tvWifiName;
    }

    /**
     * Returns the ConstraintLayout rather than a plain View, so ConstraintLayout methods are
     * available without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root has no parent and gets no layout params
     * from one.
     */
    @NonNull
    public static ActivityRouterConnectPasswordV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always receives false for attaching, which keeps the returned view the layout's
     * own root. The root is added to parent afterwards only when attachToParent is true, and
     * parent must then be non-null. Passing parent still lets the inflater build the root's layout
     * params for that parent.
     */
    @NonNull
    public static ActivityRouterConnectPasswordV2Binding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_router_connect_password_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a tree that contains all fourteen ids below the root. A single missing view aborts
     * the whole bind.
     */
    @NonNull
    public static ActivityRouterConnectPasswordV2Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the first null ends the block with id naming that view.
        // Example: if every view is present except et_wifi, the break happens just after
        // etPassword succeeds, and the exception reports et_wifi; indicator and the later views
        // are never looked up.
        missingId: {
            id = R.id.cb_agree;
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.cb_switch;
            CheckBox cbSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cbSwitch == null) {
                break missingId;
            }

            id = R.id.cl_privacy;
            ConstraintLayout clPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (clPrivacy == null) {
                break missingId;
            }

            id = R.id.et_password;
            CommonInputTextField etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.et_wifi;
            CommonInputTextField etWifi = ViewBindings.findChildViewById(rootView, id);
            if (etWifi == null) {
                break missingId;
            }

            id = R.id.indicator;
            ConnectIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_device_icon;
            ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.titleView;
            CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_password_tips;
            TextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordTips == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_wifi_name;
            TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
            if (tvWifiName == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The cast fails with ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityRouterConnectPasswordV2Binding((ConstraintLayout) rootView, cbAgree,
                    cbSwitch, clPrivacy, etPassword, etWifi, indicator, ivDeviceIcon, ivIcon,
                    titleView, tvAgree, tvConfirm, tvPasswordTips, tvTips, tvWifiName);
        }
        // Converts the failing id to its package:type/entry name, so the message names the view
        // instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned; the caller gets either all fields set or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
