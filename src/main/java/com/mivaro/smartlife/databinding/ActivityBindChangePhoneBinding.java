/*
 * Gives typed access to the views of the change-phone layout. Either inflate overload builds the
 * view tree and passes it to bind, and bind can also be called on a tree that already exists. bind
 * looks up four children by id and calls the private constructor only when all four are found, so
 * every field of an instance is non-null.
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

public final class ActivityBindChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBind;

  @NonNull
  public final PromptEditLayout promptCode;

  @NonNull
  public final PromptEditLayout promptPhone;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityBindChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBind, @NonNull PromptEditLayout promptCode,
      @NonNull PromptEditLayout promptPhone, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.btnBind = btnBind;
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
  public static ActivityBindChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params and returns the layout's own root.
    // Attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindChangePhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when the block is left it still names the view that
    // was missing, and the error below reports that one.
    missingId: {
      id = R.id.btn_bind;
      TextView btnBind = rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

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

      return new ActivityBindChangePhoneBinding((LinearLayout) rootView, btnBind, promptCode,
          promptPhone, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
