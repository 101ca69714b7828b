/*
 * Holds references to the fifteen child views of the activity_feedback layout plus its
 * ConstraintLayout root. Among them are text and edit fields, a CheckedTextView, an ImageView,
 * three LinearLayouts and a RecyclerView. inflate inflates the layout into a detached root and
 * hands it to bind. bind finds each child by id in a fixed order and passes all of them to the
 * private constructor, so an instance exists only when every required view was found. The fields
 * are final and set once, so a new layout root needs a new binding from bind.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView submitButton;

  /**
   * A CheckedTextView, not a CheckBox; its checked state is read through isChecked, as on any
   * Checkable.
   */
  @NonNull
  public final CheckedTextView sendWithLogCheckBox;

  /**
   * contactEdit and titleEdit are AppCompatEditText, while contentEdit is a plain EditText. The
   * view under each id must be of the field's type or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatEditText contactEdit;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final AppCompatEditText titleEdit;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final LinearLayout bottomVideoTipLayout;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout feedbackDeviceTypeLayout;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final TextView feedbackTypeText;

  @NonNull
  public final AppCompatTextView tipText;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonTitleView titleView, @NonNull TextView submitButton,
      @NonNull CheckedTextView sendWithLogCheckBox, @NonNull AppCompatEditText contactEdit,
      @NonNull EditText contentEdit, @NonNull AppCompatEditText titleEdit,
      @NonNull ImageView deviceImage, @NonNull LinearLayout bottomVideoTipLayout,
      @NonNull LinearLayout feedbackLayout, @NonNull LinearLayout feedbackDeviceTypeLayout,
      @NonNull RecyclerView photoList, @NonNull TextView countText, @NonNull TextView deviceText,
      @NonNull TextView feedbackTypeText, @NonNull AppCompatTextView tipText) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.submitButton = submitButton;
    this.sendWithLogCheckBox = sendWithLogCheckBox;
    this.contactEdit = contactEdit;
    this.contentEdit = contentEdit;
    this.titleEdit = titleEdit;
    this.deviceImage = deviceImage;
    this.bottomVideoTipLayout = bottomVideoTipLayout;
    this.feedbackLayout = feedbackLayout;
    this.feedbackDeviceTypeLayout = feedbackDeviceTypeLayout;
    this.photoList = photoList;
    this.countText = countText;
    this.deviceText = deviceText;
    this.feedbackTypeText = feedbackTypeText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching even when attachToParent is true. The addView below
    // does the attaching and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id first and breaks out of this block on null, so after a break id is the
    // first missing view in the order below, which runs from bbl to tv_tip.
    missingId: {
      id = R.id.bbl;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // A TextView under btn_submit; any subclass of TextView, including a Button, satisfies this
      // type.
      id = R.id.btn_submit;
      TextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cb_send_with_log;
      CheckedTextView sendWithLogCheckBox = rootView.findViewById(id);
      if (sendWithLogCheckBox == null) {
        break missingId;
      }

      id = R.id.et_contact;
      AppCompatEditText contactEdit = rootView.findViewById(id);
      if (contactEdit == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      EditText contentEdit = rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText titleEdit = rootView.findViewById(id);
      if (titleEdit == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView deviceImage = rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom_video_tip;
      LinearLayout bottomVideoTipLayout = rootView.findViewById(id);
      if (bottomVideoTipLayout == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout feedbackLayout = rootView.findViewById(id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.ll_feedback_device_type;
      LinearLayout feedbackDeviceTypeLayout = rootView.findViewById(id);
      if (feedbackDeviceTypeLayout == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound; setting its adapter and layout manager is left to
      // the caller.
      id = R.id.rv_photo;
      RecyclerView photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView deviceText = rootView.findViewById(id);
      if (deviceText == null) {
        break missingId;
      }

      id = R.id.tv_feedback_type;
      TextView feedbackTypeText = rootView.findViewById(id);
      if (feedbackTypeText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root is cast to ConstraintLayout,
      // which throws ClassCastException if the layout root is another type.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, titleView, submitButton,
          sendWithLogCheckBox, contactEdit, contentEdit, titleEdit, deviceImage,
          bottomVideoTipLayout, feedbackLayout, feedbackDeviceTypeLayout, photoList, countText,
          deviceText, feedbackTypeText, tipText);
    }
    // If tv_tip alone is absent, id is R.id.tv_tip here and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
