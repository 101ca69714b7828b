/*
 * Binds the share-device layout to typed fields: a share button, an ID prompt field, a contact
 * section with a title and a list, and a title bar, under a LinearLayout root. inflate turns the
 * layout into views and passes the root to bind, which resolves six children by ID in a fixed
 * order and builds the holder or throws. Fields are final, so the set of views is fixed once bind
 * returns.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.PromptEditLayout;

public final class ActivityShareDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final PromptEditLayout promptId;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvContactTitle;

  private ActivityShareDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnShare,
      @NonNull LinearLayout llContact, @NonNull PromptEditLayout promptId,
      @NonNull RecyclerView rvContact, @NonNull CommonTitleView titleView,
      @NonNull TextView tvContactTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.llContact = llContact;
    this.promptId = promptId;
    this.rvContact = rvContact;
    this.titleView = titleView;
    this.tvContactTitle = tvContactTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes layout params, and the addView
    // below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id set to that view's ID; for example, a missing
    // ll_contact stops the search before prompt_id and rv_contact are checked.
    missingId: {
      id = R.id.btn_share;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ll_contact;
      LinearLayout llContact = rootView.findViewById(id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.prompt_id;
      PromptEditLayout promptId = rootView.findViewById(id);
      if (promptId == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = rootView.findViewById(id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      TextView tvContactTitle = rootView.findViewById(id);
      if (tvContactTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityShareDeviceBinding((LinearLayout) rootView, btnShare, llContact, promptId,
          rvContact, titleView, tvContactTitle);
    }
    // The numeric ID becomes its package:id/name string, for example one ending in id/rv_contact,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
