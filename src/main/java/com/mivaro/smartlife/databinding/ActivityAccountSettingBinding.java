/*
 * Binds the layout activity_account_setting. bind looks up eight required children by id, stores
 * them with the LinearLayout root, and throws on the first one it cannot find; inflate wraps
 * layout inflation around bind. The rows use two widget types, MineItemView for five rows and
 * MineItemView2 for the ll_third_account row, next to a SwipeRefreshLayout and a title view.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.MineItemView;
import com.mivaro.smartlife.widget.MineItemView2;

public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MineItemView llAccount;

  @NonNull
  public final MineItemView llEmail;

  @NonNull
  public final MineItemView llLogoff;

  @NonNull
  public final MineItemView llPassword;

  @NonNull
  public final MineItemView llPhone;

  /**
   * Typed MineItemView2, not MineItemView, so the element under ll_third_account must be that
   * class or a subclass for bind to work.
   */
  @NonNull
  public final MineItemView2 llThirdAccount;

  /**
   * Required like the rows: a layout without refresh_layout fails in bind rather than leaving this
   * field null.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MineItemView llAccount, @NonNull MineItemView llEmail,
      @NonNull MineItemView llLogoff, @NonNull MineItemView llPassword,
      @NonNull MineItemView llPhone, @NonNull MineItemView2 llThirdAccount,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.llAccount = llAccount;
    this.llEmail = llEmail;
    this.llLogoff = llLogoff;
    this.llPassword = llPassword;
    this.llPhone = llPhone;
    this.llThirdAccount = llThirdAccount;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the inflater is given no parent here, the layout params written on the root element
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only so that the root's layout params are generated from
    // it. Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // For example, a layout missing both ll_email and ll_phone reports ll_email, since it is
      // looked up second and ll_phone fifth.
      id = R.id.ll_account;
      MineItemView llAccount = rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_email;
      MineItemView llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_logoff;
      MineItemView llLogoff = rootView.findViewById(id);
      if (llLogoff == null) {
        break missingId;
      }

      id = R.id.ll_password;
      MineItemView llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      MineItemView llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_third_account;
      MineItemView2 llThirdAccount = rootView.findViewById(id);
      if (llThirdAccount == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout's root element to be one, and the eight
      // arguments follow the constructor's parameter order.
      return new ActivityAccountSettingBinding((LinearLayout) rootView, llAccount, llEmail,
          llLogoff, llPassword, llPhone, llThirdAccount, refreshLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
