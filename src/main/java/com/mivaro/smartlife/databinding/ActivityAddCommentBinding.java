/*
 * Binds the layout activity_add_comment. bind looks up seven required children and stores them,
 * with the ConstraintLayout root, in final fields, and inflate wraps layout inflation around bind.
 * The title view is found under the id bbl rather than an id named after the field, and it is
 * looked up first even though it is the last constructor argument.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityAddCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final LinearLayout llBottomVideoTip;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvCount;

  /**
   * Typed AppCompatTextView rather than TextView, so the element under tv_tip must be that class
   * or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityAddCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull EditText etFeedbackContent,
      @NonNull LinearLayout llBottomVideoTip, @NonNull RecyclerView rvPhoto,
      @NonNull TextView tvCount, @NonNull AppCompatTextView tvTip,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedbackContent = etFeedbackContent;
    this.llBottomVideoTip = llBottomVideoTip;
    this.rvPhoto = rvPhoto;
    this.tvCount = tvCount;
    this.tvTip = tvTip;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.activity_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Because bbl is checked before every other child, a layout lacking it reports bbl even when
      // later ids are also missing.
      id = R.id.bbl;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      EditText etFeedbackContent = rootView.findViewById(id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.ll_bottom_video_tip;
      LinearLayout llBottomVideoTip = rootView.findViewById(id);
      if (llBottomVideoTip == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = rootView.findViewById(id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // This is the last lookup in the block; if tv_count and tv_tip are both absent, tv_count is
      // the one reported.
      id = R.id.tv_tip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Arguments follow field order, with titleView moved to the end, so changes to the lookup
      // order above need no change here.
      return new ActivityAddCommentBinding((ConstraintLayout) rootView, btnSubmit, etFeedbackContent,
          llBottomVideoTip, rvPhoto, tvCount, tvTip, titleView);
    }
    // id holds the value from the last assignment before the break, so the message names exactly
    // the child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
