/*
 * Gives typed access to the views of the router-password layout
 * (R.layout.activity_router_connect_password), so callers use fields instead of repeated lookups.
 * A caller gets an instance in one of two ways: inflate builds the layout and hands its root to
 * bind, or the caller passes an existing view tree to bind directly. bind looks up eighteen child
 * views by id in a fixed order and wraps the layout_tips view in its own
 * LayoutRouterConnectTipsBinding. Only after that does it call the private constructor, so every
 * public field is set exactly once and is never null. If any id is absent, bind throws instead of
 * returning a partial object.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.dreame.module.view.input.CommonInputTextField;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.feature.connect.views.ConnectIndicatorView;
import com.mivaro.smartlife.connect.R;

/**
 * 输入路由器密码、协议
 */
public final class ActivityRouterConnectPasswordBinding implements ViewBinding {
    /**
     * The layout's top view. It is private and is reached only through getRoot, which the
     * ViewBinding interface requires. It must be a LinearLayout, because bind casts the root to
     * that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbAgree;

    @NonNull
    public final CheckBox cbInputName;

    @NonNull
    public final CheckBox cbSwitch;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clPrivacy;

    /**
     * 路由器密码
     */
    @NonNull
    public final CommonInputTextField etPassword;

    @NonNull
    public final CommonInputTextField etWifiName;

    /**
     * 连接步骤指示器
     */
    @NonNull
    public final ConnectIndicatorView indicator;

    /**
     * 设备图标
     */
    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Holds a binding object built from the layout_tips view, not the view itself, so the included
     * layout's inner views are reached through this field.
     */
    @NonNull
    public final LayoutRouterConnectTipsBinding layoutTips;

    @NonNull
    public final LinearLayout llWifiInfo;

    @NonNull
    public final CommonTitleView titleView;

    @NonNull
    public final TextView tvAgree;

    /**
     * 确认
     */
    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvPasswordTips;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvWifiName;

    /**
     * Private, so bind is the only way to create an instance. It just stores each argument,
     * because bind has already checked that none of them is null.
     */
    private ActivityRouterConnectPasswordBinding(@NonNull LinearLayout rootView,
                                                 @NonNull CheckBox cbAgree, @NonNull CheckBox cbInputName, @NonNull CheckBox cbSwitch,
                                                 @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clPrivacy,
                                                 @NonNull CommonInputTextField etPassword,
                                                 @NonNull CommonInputTextField etWifiName,
                                                 @NonNull ConnectIndicatorView indicator, @NonNull ImageView ivDeviceIcon,
                                                 @NonNull ImageView ivIcon, @NonNull LayoutRouterConnectTipsBinding layoutTips,
                                                 @NonNull LinearLayout llWifiInfo, @NonNull CommonTitleView titleView,
                                                 @NonNull TextView tvAgree, @NonNull TextView tvConfirm,
                                                 @NonNull TextView tvPasswordTips, @NonNull TextView tvTips,
                                                 @NonNull TextView tvWifiName) {
        this.rootView = rootView;
        this.cbAgree = cbAgree;
        this.cbInputName = cbInputName;
        this.cbSwitch = cbSwitch;
        this.clContent = clContent;
        this.clPrivacy = clPrivacy;
        this.etPassword = etPassword;
        this.etWifiName = etWifiName;
        this.indicator = indicator;
        this.ivDeviceIcon = ivDeviceIcon;
        this.ivIcon = ivIcon;
        this.layoutTips = layoutTips;
        this.llWifiInfo = llWifiInfo;
        this.titleView = titleView;
        this.tvAgree = tvAgree;
        this.tvConfirm = tvConfirm;
        this.tvPasswordTips = tvPasswordTips;
        this.tvTips = tvTips;
        this.tvWifiName = tvWifiName;
    }

    /**
     * Returns the same LinearLayout that bind received. Narrowing the ViewBinding return type lets
     * callers use LinearLayout methods on it without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a screen's content view: no parent and no attaching. The root therefore gets
     * no layout params from a parent, and the caller decides where to put it.
     */
    @NonNull
    public static ActivityRouterConnectPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout params for the root even though it is never
     * attached during inflation. If attachToParent is true, parent must be non-null, because
     * addView is called on it.
     */
    @NonNull
    public static ActivityRouterConnectPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_router_connect_password, parent, false);
        // Attaching after inflation keeps root pointing at the layout's own top view. Had inflate
        // been asked to attach, it would have returned the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree whose children carry these ids, whether it was inflated here or
     * obtained elsewhere. bind does no inflation of its own.
     */
    @NonNull
    public static ActivityRouterConnectPasswordBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after any break, it still holds the id
        // whose lookup just failed.
        int id;
        // Each step sets id before its lookup and breaks out of this block on null, so the first
        // absent view in this order is the one reported and later ids are never checked. Example:
        // if cb_agree is found but cb_input_name is not, id equals R.id.cb_input_name when control
        // reaches the throw.
        missingId: {
            id = R.id.cb_agree;
            // findChildViewById searches the views beneath rootView. Its generic result is cast to
            // the declared type, so a view that has this id but a different class fails with
            // ClassCastException rather than the missing-id error.
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }

            id = R.id.cb_input_name;
            CheckBox cbInputName = ViewBindings.findChildViewById(rootView, id);
            if (cbInputName == null) {
                break missingId;
            }

            id = R.id.cb_switch;
            CheckBox cbSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cbSwitch == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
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

            id = R.id.et_wifi_name;
            CommonInputTextField etWifiName = ViewBindings.findChildViewById(rootView, id);
            if (etWifiName == null) {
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

            id = R.id.layout_tips;
            // Kept as a plain View because only the nested binding needs it. The null check runs
            // first, so a missing include is reported as layout_tips itself.
            View layoutTips = ViewBindings.findChildViewById(rootView, id);
            if (layoutTips == null) {
                break missingId;
            }
            // Hands the found view to the included layout's own bind. Its inner lookups therefore
            // happen at this point, between ivIcon and llWifiInfo.
            LayoutRouterConnectTipsBinding binding_layoutTips = LayoutRouterConnectTipsBinding.bind(layoutTips);

            id = R.id.ll_wifi_info;
            LinearLayout llWifiInfo = ViewBindings.findChildViewById(rootView, id);
            if (llWifiInfo == null) {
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

            // Reached only when all eighteen lookups succeeded. The cast requires the layout's
            // root to be a LinearLayout; any other root type throws ClassCastException here.
            return new ActivityRouterConnectPasswordBinding((LinearLayout) rootView, cbAgree,
                    cbInputName, cbSwitch, clContent, clPrivacy, etPassword, etWifiName, indicator,
                    ivDeviceIcon, ivIcon, binding_layoutTips, llWifiInfo, titleView, tvAgree,
                    tvConfirm, tvPasswordTips, tvTips, tvWifiName);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name, so the
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a binding with a null field, which keeps every @NonNull
        // field true to its annotation.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
