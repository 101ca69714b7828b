/*
 * Holds typed references to the views of the bind-or-change-phone layout: the title, the phone and
 * code prompts, and the bind text view. It looks up the same four ids as the change-phone binding,
 * but against a different layout resource. inflate builds the tree and then delegates to bind, and
 * bind builds an instance only when every lookup succeeds.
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

public final class ActivityBindOrChanagePhoneBinding implements ViewBinding {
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

  private ActivityBindOrChanagePhoneBinding(@NonNull LinearLayout rootView,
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
    // Returns the same LinearLayout object that bind received and cast, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityBindOrChanagePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindOrChanagePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root even when parent is given;
    // passing parent still lets the root's layout params be resolved against it.
    View root = inflater.inflate(R.layout.activity_bind_or_chanage_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindOrChanagePhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // titleView is checked last. If both prompt_code and titleView are missing, for example, the
      // message names only prompt_code.
      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityBindOrChanagePhoneBinding((LinearLayout) rootView, btnBind, promptCode,
          promptPhone, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller catching a different
    // exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
