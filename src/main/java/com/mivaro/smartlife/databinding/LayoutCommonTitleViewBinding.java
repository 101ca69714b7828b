/*
 * Holds typed references to the views of the common title bar layout, so callers can use them as
 * fields instead of repeating lookups. Both inflate overloads build the tree from
 * R.layout.layout_common_title_view and pass its root to bind. bind finds each of the seven
 * required children by id, casts it, and hands them with the root to the private constructor. The
 * first absent child stops binding with a NullPointerException naming its id.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class LayoutCommonTitleViewBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; bind casts the view it is given to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout centerTitleLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView title;

  @NonNull
  public final View statusBarView;

  private LayoutCommonTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout centerTitleLayout, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView centerTitle, @NonNull TextView rightText,
      @NonNull TextView title, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.centerTitleLayout = centerTitleLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.centerTitle = centerTitle;
    this.rightText = rightText;
    this.title = title;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent; the parent only supplies layout params, and attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup and breaks out on null, so after the block id
    // holds the first missing view in lookup order; with iv_right absent, for example, the message
    // ends in that id's full resource name, of the form package:id/iv_right, and later ids are
    // never searched.
    missingId: {
      id = R.id.cl_center_title;
      ConstraintLayout centerTitleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (centerTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = (ImageView) rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = (ImageView) rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView centerTitle = (TextView) rootView.findViewById(id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = (TextView) rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      return new LayoutCommonTitleViewBinding((ConstraintLayout) rootView, centerTitleLayout,
          leftIcon, rightIcon, centerTitle, rightText, title, statusBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
