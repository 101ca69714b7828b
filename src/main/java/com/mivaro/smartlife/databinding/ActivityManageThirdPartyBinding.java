package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A view binding for the activity_manage_third_party.xml layout, which displays the third-party account management interface.
 * This class implements the ViewBinding interface and provides a way to access the views in the layout.
 */
public final class ActivityManageThirdPartyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final CommonTitleView titleView;

  /**
   * Constructs a new ActivityManageThirdPartyBinding instance with the given root view and views.
   *
   * @param rootView The root view of the layout.
   * @param recyclerView The recycler view.
   * @param srlRefresh The smart refresh layout.
   * @param titleView The title view.
   */
  private ActivityManageThirdPartyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ActivityManageThirdPartyBinding from the given LayoutInflater without a parent.
   *
   * @param inflater The LayoutInflater.
   * @return A new instance of ActivityManageThirdPartyBinding.
   */
  @NonNull
  public static ActivityManageThirdPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ActivityManageThirdPartyBinding from the given LayoutInflater and parent ViewGroup.
   * If attachToParent is true, the layout is attached to the parent.
   *
   * @param inflater The LayoutInflater.
   * @param parent The parent ViewGroup.
   * @param attachToParent Whether to attach the layout to the parent.
   * @return A new instance of ActivityManageThirdPartyBinding.
   */
  @NonNull
  public static ActivityManageThirdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_manage_third_party, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to an ActivityManageThirdPartyBinding instance.
   *
   * @param rootView The view to bind.
   * @return An ActivityManageThirdPartyBinding instance.
   */
  @NonNull
  public static ActivityManageThirdPartyBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the ID that was not found, which the code after the block turns
    // into a name.
    missingId: {
      // The layout ID is recyclerview in lower case while the field is recyclerView.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast without a check; another root type throws ClassCastException.
      return new ActivityManageThirdPartyBinding((LinearLayout) rootView, recyclerView, srlRefresh,
          titleView);
    }
    // Only a missing view reaches here; the thrown message includes its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
