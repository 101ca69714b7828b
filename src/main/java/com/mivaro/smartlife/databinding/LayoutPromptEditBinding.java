/*
 * Binds layout_prompt_edit, a LinearLayout root holding nine named children: three TextViews, a
 * LimitEditText, two ImageViews, two LinearLayouts and a RelativeLayout. Both inflate overloads
 * build the tree and pass it to bind(), which resolves each child by id in a fixed order and
 * constructs the binding only once all nine are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.LimitEditText;

public final class LayoutPromptEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView even though its id is btn_right, so only TextView methods are available
   * without a cast.
   */
  @NonNull
  public final TextView btnRight;

  /**
   * Typed as the app's own LimitEditText; the view declared under ed_content must be that class or
   * a subclass of it.
   */
  @NonNull
  public final LimitEditText edContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final RelativeLayout rlEye;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMessage;

  private LayoutPromptEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRight,
      @NonNull LimitEditText edContent, @NonNull ImageView ivDelete, @NonNull ImageView ivEye,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llLeft, @NonNull RelativeLayout rlEye,
      @NonNull TextView tvCode, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnRight = btnRight;
    this.edContent = edContent;
    this.ivDelete = ivDelete;
    this.ivEye = ivEye;
    this.llContent = llContent;
    this.llLeft = llLeft;
    this.rlEye = rlEye;
    this.tvCode = tvCode;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromptEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromptEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so parent only supplies layout params; the view is attached below when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_prompt_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromptEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Ids are tried alphabetically, btn_right through tv_message; with both iv_eye and tv_code
      // absent, the lookups stop at iv_eye and only it is reported.
      id = R.id.btn_right;
      TextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.ed_content;
      // The generic findViewById casts at this assignment, so a view under ed_content that is not
      // a LimitEditText throws ClassCastException instead of breaking out.
      LimitEditText edContent = rootView.findViewById(id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = rootView.findViewById(id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.rl_eye;
      RelativeLayout rlEye = rootView.findViewById(id);
      if (rlEye == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast comes last, after all nine lookups; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new LayoutPromptEditBinding((LinearLayout) rootView, btnRight, edContent, ivDelete,
          ivEye, llContent, llLeft, rlEye, tvCode, tvMessage);
    }
    // id holds the failed id at this point; getResourceName turns it into a full name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
