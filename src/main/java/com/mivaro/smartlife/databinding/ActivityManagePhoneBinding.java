package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.MineItemView;

/**
 * A view binding for the activity_manage_phone.xml layout, which displays the phone management interface.
 * This class implements the ViewBinding interface and provides a way to access the views in the layout.
 */
public final class ActivityManagePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBind;

  @NonNull
  public final MineItemView llChangePhone;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvCurrent;

  /**
   * Constructs a new ActivityManagePhoneBinding instance with the given root view and views.
   *
   * @param rootView The root view of the layout.
   * @param btnBind The bind button.
   * @param llChangePhone The change phone mine item view.
   * @param titleView The title view.
   * @param tvCurrent The current phone text view.
   */
  private ActivityManagePhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBind,
      @NonNull MineItemView llChangePhone, @NonNull CommonTitleView titleView,
      @NonNull TextView tvCurrent) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.llChangePhone = llChangePhone;
    this.titleView = titleView;
    this.tvCurrent = tvCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ActivityManagePhoneBinding from the given LayoutInflater without a parent.
   *
   * @param inflater The LayoutInflater.
   * @return A new instance of ActivityManagePhoneBinding.
   */
  @NonNull
  public static ActivityManagePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ActivityManagePhoneBinding from the given LayoutInflater and parent ViewGroup.
   * If attachToParent is true, the layout is attached to the parent.
   *
   * @param inflater The LayoutInflater.
   * @param parent The parent ViewGroup.
   * @param attachToParent Whether to attach the layout to the parent.
   * @return A new instance of ActivityManagePhoneBinding.
   */
  @NonNull
  public static ActivityManagePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a failing bind leaves no half-bound view in the parent unless
    // attachToParent was set.
    View root = inflater.inflate(R.layout.activity_manage_phone, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given view to an ActivityManagePhoneBinding instance.
   *
   * @param rootView The view to bind.
   * @return An ActivityManagePhoneBinding instance.
   */
  @NonNull
  public static ActivityManagePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order; the first one not found stops the search and is named in the
    // error.
    missingId: {
      id = R.id.btn_bind;
      TextView btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.ll_change_phone;
      MineItemView llChangePhone = rootView.findViewById(id);
      if (llChangePhone == null) {
        break missingId;
      }

      // Uses the camel-case ID titleView, which must match the layout exactly.
      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      // The root is cast unchecked; a non-LinearLayout root throws ClassCastException.
      return new ActivityManagePhoneBinding((LinearLayout) rootView, btnBind, llChangePhone,
          titleView, tvCurrent);
    }
    // id is left pointing at the absent view, so the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
