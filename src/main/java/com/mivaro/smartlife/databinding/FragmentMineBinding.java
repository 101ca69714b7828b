/*
 * Binds the profile screen layout. Its LinearLayout root holds a SwipeRefreshLayout, a
 * CommonTitleView, a person-info ConstraintLayout, an avatar, nickname and user-ID texts, two
 * guidelines, and eleven MineItemView rows. inflate builds the tree from R.layout.fragment_mine
 * and gives the root to bind. bind resolves nineteen views by ID and passes them, with the root,
 * to the private constructor. The result is a holder with final fields. The first missing ID in
 * lookup order ends binding with a NullPointerException that names it.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.MineItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every ll_ ID is typed here as MineItemView, so the view under each must be that class or a
   * subclass. Despite the ll_ prefix, a plain LinearLayout under one of these IDs fails the cast
   * in bind.
   */
  @NonNull
  public final MineItemView aboutUsItem;

  /**
   * CircleImageView from the de.hdodenhof library is an ImageView subclass, so the usual ImageView
   * calls apply to it.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final MineItemView accountSettingItem;

  @NonNull
  public final MineItemView clearCacheItem;

  @NonNull
  public final MineItemView developerOptionsItem;

  @NonNull
  public final MineItemView deviceShareItem;

  @NonNull
  public final MineItemView helpFeedbackItem;

  @NonNull
  public final MineItemView helpVoiceItem;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final MineItemView languageItem;

  @NonNull
  public final MineItemView locationItem;

  @NonNull
  public final MineItemView logoutItem;

  @NonNull
  public final MineItemView messageSettingItem;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ConstraintLayout personInfoLayout;

  /**
   * This is the AndroidX SwipeRefreshLayout. FragmentDeviceMessageBinding binds the same
   * R.id.refresh_layout as a SmartRefreshLayout. The shared ID works because each bind searches
   * only its own tree, but each layout must keep the class its own binding expects.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView userIdText;

  /**
   * Takes twenty parameters, eleven of them MineItemView. A swap between same-typed parameters
   * compiles and silently binds the wrong row to a field, so the call in bind and this signature
   * must stay in the same order.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull MineItemView aboutUsItem,
      @NonNull CircleImageView avatarImage, @NonNull MineItemView accountSettingItem,
      @NonNull MineItemView clearCacheItem, @NonNull MineItemView developerOptionsItem,
      @NonNull MineItemView deviceShareItem, @NonNull MineItemView helpFeedbackItem,
      @NonNull MineItemView helpVoiceItem, @NonNull Guideline leftGuideline,
      @NonNull MineItemView languageItem, @NonNull MineItemView locationItem,
      @NonNull MineItemView logoutItem, @NonNull MineItemView messageSettingItem,
      @NonNull TextView nicknameText, @NonNull ConstraintLayout personInfoLayout,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Guideline rightGuideline,
      @NonNull CommonTitleView titleView, @NonNull TextView userIdText) {
    this.rootView = rootView;
    this.aboutUsItem = aboutUsItem;
    this.avatarImage = avatarImage;
    this.accountSettingItem = accountSettingItem;
    this.clearCacheItem = clearCacheItem;
    this.developerOptionsItem = developerOptionsItem;
    this.deviceShareItem = deviceShareItem;
    this.helpFeedbackItem = helpFeedbackItem;
    this.helpVoiceItem = helpVoiceItem;
    this.leftGuideline = leftGuideline;
    this.languageItem = languageItem;
    this.locationItem = locationItem;
    this.logoutItem = logoutItem;
    this.messageSettingItem = messageSettingItem;
    this.nicknameText = nicknameText;
    this.personInfoLayout = personInfoLayout;
    this.refreshLayout = refreshLayout;
    this.rightGuideline = rightGuideline;
    this.titleView = titleView;
    this.userIdText = userIdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout the constructor received. Unlike the help dialog binding, the
    // root is not also exposed as a public field.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only supplies layout params for the root. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path after the block can name the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run alphabetically by ID name, starting with cl_person_info and ending with
      // tv_userid. When several views are absent, only the first in this order is reported.
      id = R.id.cl_person_info;
      ConstraintLayout personInfoLayout = rootView.findViewById(id);
      if (personInfoLayout == null) {
        break missingId;
      }

      // gl_left and gl_right are also bound by FragmentHomeBinding. Sharing the R.id values is
      // harmless because findViewById searches only this rootView and its descendants.
      id = R.id.gl_left;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.gl_right;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      MineItemView aboutUsItem = rootView.findViewById(id);
      if (aboutUsItem == null) {
        break missingId;
      }

      id = R.id.ll_account_setting;
      MineItemView accountSettingItem = rootView.findViewById(id);
      if (accountSettingItem == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      MineItemView clearCacheItem = rootView.findViewById(id);
      if (clearCacheItem == null) {
        break missingId;
      }

      id = R.id.ll_developer_options;
      MineItemView developerOptionsItem = rootView.findViewById(id);
      if (developerOptionsItem == null) {
        break missingId;
      }

      id = R.id.ll_device_share;
      MineItemView deviceShareItem = rootView.findViewById(id);
      if (deviceShareItem == null) {
        break missingId;
      }

      id = R.id.ll_help_and_feedback;
      MineItemView helpFeedbackItem = rootView.findViewById(id);
      if (helpFeedbackItem == null) {
        break missingId;
      }

      id = R.id.ll_help_voice;
      MineItemView helpVoiceItem = rootView.findViewById(id);
      if (helpVoiceItem == null) {
        break missingId;
      }

      id = R.id.ll_language;
      MineItemView languageItem = rootView.findViewById(id);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.ll_location;
      MineItemView locationItem = rootView.findViewById(id);
      if (locationItem == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      MineItemView logoutItem = rootView.findViewById(id);
      if (logoutItem == null) {
        break missingId;
      }

      id = R.id.ll_message_setting;
      MineItemView messageSettingItem = rootView.findViewById(id);
      if (messageSettingItem == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // R.id.titleView is shared with FragmentMessageBinding. Renaming it in one layout still
      // compiles while the other reference remains, and the renamed layout then fails at runtime
      // with the missing-view exception.
      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      // The ID is spelled tv_userid, not tv_user_id. The R.id name must match the layout's
      // spelling exactly, or this reference fails to compile.
      id = R.id.tv_userid;
      TextView userIdText = rootView.findViewById(id);
      if (userIdText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The arguments follow the constructor's field order,
      // not the alphabetical lookup order above.
      return new FragmentMineBinding((LinearLayout) rootView, aboutUsItem, avatarImage,
          accountSettingItem, clearCacheItem, developerOptionsItem, deviceShareItem,
          helpFeedbackItem, helpVoiceItem, leftGuideline, languageItem, locationItem, logoutItem,
          messageSettingItem, nicknameText, personInfoLayout, refreshLayout, rightGuideline,
          titleView, userIdText);
    }
    // Example: with ll_language absent but every earlier ID present, id holds R.id.ll_language.
    // The message then ends with its full resource name, of the form package:id/ll_language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
