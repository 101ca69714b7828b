/*
 * Binds the activity_prepare_connect layout to typed fields for its start button, a
 * StandardGSYVideoPlayer view, the video container and the title view. inflate builds the tree and
 * passes it to bind. bind finds all four views by ID and throws a NullPointerException naming the
 * first one that is absent.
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class ActivityPrepareConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStartConnect;

  @NonNull
  public final StandardGSYVideoPlayer gsyVv;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityPrepareConnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnStartConnect, @NonNull StandardGSYVideoPlayer gsyVv,
      @NonNull LinearLayout llVideo, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.btnStartConnect = btnStartConnect;
    this.gsyVv = gsyVv;
    this.llVideo = llVideo;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrepareConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrepareConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root. When attachToParent is true
    // the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_prepare_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrepareConnectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null. If btn_start_connect is found but gsy_vv is missing, id
    // still holds R.id.gsy_vv when the name is resolved after the block.
    missingId: {
      id = R.id.btn_start_connect;
      TextView btnStartConnect = rootView.findViewById(id);
      if (btnStartConnect == null) {
        break missingId;
      }

      id = R.id.gsy_vv;
      // The player is only found and stored here; nothing in this method configures or starts it.
      StandardGSYVideoPlayer gsyVv = rootView.findViewById(id);
      if (gsyVv == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a LinearLayout.
      return new ActivityPrepareConnectBinding((LinearLayout) rootView, btnStartConnect, gsyVv,
          llVideo, titleView);
    }
    // getResourceName gives the ID's full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
