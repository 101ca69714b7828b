/*
 * Binds the iem_feedback_chat_text_left layout, whose LinearLayout root contains the
 * CircleImageView iv_avatar and the TextView tv_content. Callers get an instance through inflate
 * or bind; bind requires both ids and reports the first absent one by resource name in a
 * NullPointerException.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class IemFeedbackChatTextLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  private IemFeedbackChatTextLeftBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IemFeedbackChatTextLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches, so the returned getRoot() has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IemFeedbackChatTextLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iem_feedback_chat_text_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IemFeedbackChatTextLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before tv_content, which fixes which id the exception names when both are
      // absent.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // An unchecked cast: the layout's root must be a LinearLayout.
      return new IemFeedbackChatTextLeftBinding((LinearLayout) rootView, ivAvatar, tvContent);
    }
    // Only the first failed id reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
