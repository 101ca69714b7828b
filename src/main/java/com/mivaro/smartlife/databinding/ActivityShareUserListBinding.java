/*
 * Binds the share-user-list layout, rooted in a LinearLayout, to a button, a SmartRefreshLayout, a
 * RecyclerView and a title view. Either inflate overload ends in bind, which resolves the four
 * views by id in order and stops at the first one it cannot find. The object is built only when
 * all four lookups succeed, so every public field is non-null for the life of the binding.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityShareUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShare;

  /**
   * A SmartRefreshLayout from the scwang library; the view under refresh_layout must be of that
   * class, or the cast in bind throws.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Looked up under rv_share_user; the field name shareUserList does not match that id.
   */
  @NonNull
  public final RecyclerView shareUserList;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityShareUserListBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView shareUserList,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.refreshLayout = refreshLayout;
    this.shareUserList = shareUserList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params of the root; it is not attached here.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_share_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareUserListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.btn_share;
      Button btnShare = (Button) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // If refresh_layout is absent, id still holds this value when control breaks out, so the
      // error names refresh_layout and not a later id.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_share_user;
      RecyclerView shareUserList = (RecyclerView) rootView.findViewById(id);
      if (shareUserList == null) {
        break missingId;
      }

      // This id is spelled titleView in the layout resources, in camel case unlike the other ids.
      id = R.id.titleView;
      CommonTitleView titleView = (CommonTitleView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // All four lookups passed, so the only way left to fail is the root cast, which needs a
      // LinearLayout.
      return new ActivityShareUserListBinding((LinearLayout) rootView, btnShare, refreshLayout,
          shareUserList, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
