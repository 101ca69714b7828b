/*
 * Binds the activity_feedback_detail layout, rooted in a ConstraintLayout, to a CommonTitleView, a
 * comment TextView, a RecyclerView, a SmartRefreshLayout and an AppCompatTextView. inflate
 * produces a detached root, attaches it to the parent only on request and calls bind. bind looks
 * up the five ids in order and either returns an instance or throws NullPointerException with the
 * name of the first absent id.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFeedbackDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView commentButton;

  @NonNull
  public final RecyclerView commentList;

  /**
   * The RecyclerView and SmartRefreshLayout are bound separately, and bind does not check that one
   * contains the other.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tipText;

  private ActivityFeedbackDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonTitleView titleView, @NonNull TextView commentButton,
      @NonNull RecyclerView commentList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView tipText) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.commentButton = commentButton;
    this.commentList = commentList;
    this.refreshLayout = refreshLayout;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure path can name it. For example, if bbl and
      // btn_comment are found but rv_comment is not, id stays R.id.rv_comment.
      id = R.id.bbl;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      TextView commentButton = rootView.findViewById(id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new ActivityFeedbackDetailBinding((ConstraintLayout) rootView, titleView,
          commentButton, commentList, refreshLayout, tipText);
    }
    // getResourceName maps the failed id to its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
