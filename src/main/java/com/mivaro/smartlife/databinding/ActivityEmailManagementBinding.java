/*
 * Binds the email management layout, a LinearLayout root holding an unbind button, a MineItemView
 * found under ll_change_email, a title view and a text view found under tv_current. inflate builds
 * the tree from R.layout.activity_email_management and defers to bind. bind resolves the four ids
 * in order and throws a NullPointerException naming the first one it cannot find.
 */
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

public final class ActivityEmailManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unbindButton;

  /**
   * findViewById infers MineItemView from this assignment, so a view of another class with this id
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MineItemView changeEmailItem;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView currentText;

  private ActivityEmailManagementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView unbindButton, @NonNull MineItemView changeEmailItem,
      @NonNull CommonTitleView titleView, @NonNull TextView currentText) {
    this.rootView = rootView;
    this.unbindButton = unbindButton;
    this.changeEmailItem = changeEmailItem;
    this.titleView = titleView;
    this.currentText = currentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false, so
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailManagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_unbind;
      TextView unbindButton = rootView.findViewById(id);
      if (unbindButton == null) {
        break missingId;
      }

      id = R.id.ll_change_email;
      MineItemView changeEmailItem = rootView.findViewById(id);
      if (changeEmailItem == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView currentText = rootView.findViewById(id);
      if (currentText == null) {
        break missingId;
      }

      return new ActivityEmailManagementBinding((LinearLayout) rootView, unbindButton,
          changeEmailItem, titleView, currentText);
    }
    // getResourceName turns the int id into its full resource name, so the message shows the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
