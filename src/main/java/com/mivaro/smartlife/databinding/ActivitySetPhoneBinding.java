/*
 * Binds the set-phone layout to typed fields: a bind button, phone and code prompt fields and a
 * title bar. inflate builds the tree and calls bind, which checks each child and builds the
 * holder; llContainer is not looked up but is the root LinearLayout itself, so it and getRoot
 * return the same view.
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
import com.mivaro.smartlife.widget.PromptEditLayout;

public final class ActivitySetPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBind;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final PromptEditLayout promptCode;

  @NonNull
  public final PromptEditLayout promptPhone;

  @NonNull
  public final CommonTitleView titleView;

  private ActivitySetPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBind,
      @NonNull LinearLayout llContainer, @NonNull PromptEditLayout promptCode,
      @NonNull PromptEditLayout promptPhone, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.llContainer = llContainer;
    this.promptCode = promptCode;
    this.promptPhone = promptPhone;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found breaks out of the block with id holding its ID, and no later lookup
    // runs.
    missingId: {
      id = R.id.btn_bind;
      TextView btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      // Cast only after btn_bind is found, so a missing btn_bind is reported before a wrong root
      // type would throw ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.prompt_code;
      PromptEditLayout promptCode = rootView.findViewById(id);
      if (promptCode == null) {
        break missingId;
      }

      id = R.id.prompt_phone;
      PromptEditLayout promptPhone = rootView.findViewById(id);
      if (promptPhone == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // root fills both rootView and llContainer.
      return new ActivitySetPhoneBinding(root, btnBind, root, promptCode, promptPhone, titleView);
    }
    // For a missing prompt_phone, for example, the message ends with the resource name for
    // R.id.prompt_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
