/*
 * Binds the email-binding layout to typed fields: a title view, a prompt input for the email, one
 * for the code, and a text view used as the bind button. inflate creates the tree and delegates to
 * bind, which resolves each child by id before calling the private constructor. Any missing child
 * aborts with an exception, so no partly filled instance is ever returned.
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

public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBind;

  @NonNull
  public final PromptEditLayout promptCode;

  @NonNull
  public final PromptEditLayout promptEmail;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityBindEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBind,
      @NonNull PromptEditLayout promptCode, @NonNull PromptEditLayout promptEmail,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.promptCode = promptCode;
    this.promptEmail = promptEmail;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      // parent.addView runs only on request, so a null parent is fine when attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in this fixed order, so if several ids are absent, only the first one in
    // this sequence is reported.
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

      id = R.id.prompt_email;
      PromptEditLayout promptEmail = rootView.findViewById(id);
      if (promptEmail == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityBindEmailBinding((LinearLayout) rootView, btnBind, promptCode, promptEmail,
          titleView);
    }
    // getResourceName returns the full package:type/entry form, so a missing prompt_email yields a
    // message ending in id/prompt_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
