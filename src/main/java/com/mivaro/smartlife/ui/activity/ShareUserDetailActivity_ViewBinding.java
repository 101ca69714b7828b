/*
 * Binds ShareUserDetailActivity's title bar, avatar, nickname and user-id texts and share button
 * into its fields with ButterKnife, and sets them back to null on unbind. The one-argument
 * constructor searches the window's decor view, so it must run after the content view exists.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareUserDetailActivity_ViewBinding implements Unbinder {
    private ShareUserDetailActivity target;

    @UiThread
    public ShareUserDetailActivity_ViewBinding(ShareUserDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareUserDetailActivity_ViewBinding(ShareUserDetailActivity target, View source) {
        this.target = target;

        // The title bar id is bbl, as in the activity's @BindView. A layout without it, or with a
        // different view type there, makes binding fail.
        target.bbl = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'bbl'", CommonTitleView.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareUserDetailActivity target = this.target;
        // A binder can be unbound only once; a later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bbl = null;
        target.civAvatar = null;
        target.tvNickname = null;
        target.tvUserId = null;
        target.btnShare = null;
    }
}
