/*
 * Holds typed references to the views of the device FAQ header: an image frame, a
 * StandardGSYVideoPlayer, a device image, and title, download and search texts. Both inflate
 * overloads build the tree from R.layout.layout_device_faq_header and pass its root to bind. bind
 * finds the six children by id in a fixed order and hands them with the root to the private
 * constructor. The first absent child stops binding with a NullPointerException naming its id.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class LayoutDeviceFaqHeaderBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageLayout;

  /**
   * Bound from gsy_vv; the cast requires that view to be a StandardGSYVideoPlayer or a subclass of
   * it.
   */
  @NonNull
  public final StandardGSYVideoPlayer videoPlayer;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView faqTitleText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView searchText;

  private LayoutDeviceFaqHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageLayout, @NonNull StandardGSYVideoPlayer videoPlayer,
      @NonNull ImageView deviceImage, @NonNull TextView faqTitleText, @NonNull TextView downloadText,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.videoPlayer = videoPlayer;
    this.deviceImage = deviceImage;
    this.faqTitleText = faqTitleText;
    this.downloadText = downloadText;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceFaqHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceFaqHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back; addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_faq_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceFaqHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first and breaks out on null, so after the block id names the
    // first missing view; if fl_image is absent, gsy_vv and the rest are never searched.
    missingId: {
      id = R.id.fl_image;
      FrameLayout imageLayout = (FrameLayout) rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.gsy_vv;
      StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView deviceImage = (ImageView) rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.tv_device_faq_title;
      TextView faqTitleText = (TextView) rootView.findViewById(id);
      if (faqTitleText == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView downloadText = (TextView) rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = (TextView) rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      return new LayoutDeviceFaqHeaderBinding((LinearLayout) rootView, imageLayout, videoPlayer,
          deviceImage, faqTitleText, downloadText, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
