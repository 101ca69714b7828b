/*
 * Wraps the iem_feedback_chat_image_left layout, giving typed access to the CircleImageView
 * iv_avatar and the ImageView iv_content under a ConstraintLayout root. inflate builds the view
 * and delegates to bind, which looks up iv_avatar and then iv_content and throws a
 * NullPointerException with the resource name of the first id not found.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class IemFeedbackChatImageLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CircleImageView in the layout; bind casts the found view, and a different widget
   * type throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivContent;

  private IemFeedbackChatImageLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IemFeedbackChatImageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IemFeedbackChatImageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout parameters for the root, even though it is
    // attached separately below.
    View root = inflater.inflate(R.layout.iem_feedback_chat_image_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IemFeedbackChatImageLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = (ImageView) rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null views.
      return new IemFeedbackChatImageLeftBinding((ConstraintLayout) rootView, ivAvatar, ivContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
