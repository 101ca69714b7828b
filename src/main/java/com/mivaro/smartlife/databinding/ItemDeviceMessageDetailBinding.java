/*
 * Binds the item_device_message_detail layout, a LinearLayout root with four required children:
 * the ivNotificationMsgSelect image, the llItemNotificationMsg LinearLayout and two text views.
 * The inflate methods build the tree and hand its root to bind. bind returns a binding only when
 * all four lookups succeed; otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ItemDeviceMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotificationMsgSelect;

  /**
   * Looked up by ID in bind, unlike the root, which getRoot returns from the cast passed to the
   * constructor.
   */
  @NonNull
  public final LinearLayout llItemNotificationMsg;

  @NonNull
  public final TextView tvItemNotificationMsgContent;

  @NonNull
  public final TextView tvItemNotificationMsgTime;

  private ItemDeviceMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotificationMsgSelect, @NonNull LinearLayout llItemNotificationMsg,
      @NonNull TextView tvItemNotificationMsgContent, @NonNull TextView tvItemNotificationMsgTime) {
    this.rootView = rootView;
    this.ivNotificationMsgSelect = ivNotificationMsgSelect;
    this.llItemNotificationMsg = llItemNotificationMsg;
    this.tvItemNotificationMsgContent = tvItemNotificationMsgContent;
    this.tvItemNotificationMsgTime = tvItemNotificationMsgTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the new LinearLayout root; with true, inflate would
    // return parent.
    View root = inflater.inflate(R.layout.item_device_message_detail, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMessageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The checks run in field order; if both tv_item_notification_msg_content and
    // tv_item_notification_msg_time are missing, the error names the content view, since the break
    // happens at the first failure.
    missingId: {
      ImageView ivNotificationMsgSelect = rootView.findViewById(id = R.id.iv_notification_msg_select);
      if (ivNotificationMsgSelect == null) {
        break missingId;
      }

      LinearLayout llItemNotificationMsg = rootView.findViewById(id = R.id.ll_item_notification_msg);
      if (llItemNotificationMsg == null) {
        break missingId;
      }

      TextView tvItemNotificationMsgContent = rootView.findViewById(id = R.id.tv_item_notification_msg_content);
      if (tvItemNotificationMsgContent == null) {
        break missingId;
      }

      TextView tvItemNotificationMsgTime = rootView.findViewById(id = R.id.tv_item_notification_msg_time);
      if (tvItemNotificationMsgTime == null) {
        break missingId;
      }

      // Cast only after all lookups succeed; throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new ItemDeviceMessageDetailBinding((LinearLayout) rootView, ivNotificationMsgSelect,
          llItemNotificationMsg, tvItemNotificationMsgContent, tvItemNotificationMsgTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
