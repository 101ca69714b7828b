/*
 * Gives typed access to the views of the connect layout: a next button, a device image, four
 * progress steps, tips and Wi-Fi name texts, a scroll view, a title view and an included Wi-Fi
 * error sub-layout. Each step is spread over four views that share its number: an image, a row
 * layout, a progress bar and a text, each kept in its own field. inflate builds the tree and hands
 * it to bind, which looks up all twenty-three views by id. bind calls the private constructor only
 * when every view exists, and it wraps the Wi-Fi error part in its own binding.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * Several fields are named differently from their ids: deviceImage comes from iv_device,
   * scrollView from nestedScrollView, and tipsText from tv_tips_operation. Search by id when
   * tracing a view back to the layout.
   */
  @NonNull
  public final ImageView deviceImage;

  /**
   * Fields with the same step number come from ids ending in that number (iv_stepN, ll_stepN,
   * pb_stepN, tv_stepN). In this class, that shared number is the only link between them.
   */
  @NonNull
  public final ImageView step1Image;

  @NonNull
  public final ImageView step2Image;

  @NonNull
  public final ImageView step3Image;

  @NonNull
  public final ImageView step4Image;

  @NonNull
  public final LinearLayout step1Layout;

  @NonNull
  public final LinearLayout step2Layout;

  @NonNull
  public final LinearLayout step3Layout;

  @NonNull
  public final LinearLayout step4Layout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar step1Progress;

  @NonNull
  public final ProgressBar step2Progress;

  @NonNull
  public final ProgressBar step3Progress;

  @NonNull
  public final ProgressBar step4Progress;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final TextView step3Text;

  @NonNull
  public final TextView step4Text;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView wifiNameText;

  /**
   * Unlike the other fields, this is a nested binding: the view with id wifi_error is passed to
   * LayoutWifiErrorBinding.bind, and its inner views are reached through this object.
   */
  @NonNull
  public final LayoutWifiErrorBinding wifiErrorLayout;

  /**
   * The constructor takes all twenty-four references by position, in the same order bind passes
   * them. Several share a type, so swapping two ImageView or TextView arguments would still
   * compile but would wire the wrong view to a field.
   */
  private ActivityConnectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView deviceImage, @NonNull ImageView step1Image, @NonNull ImageView step2Image,
      @NonNull ImageView step3Image, @NonNull ImageView step4Image,
      @NonNull LinearLayout step1Layout, @NonNull LinearLayout step2Layout,
      @NonNull LinearLayout step3Layout, @NonNull LinearLayout step4Layout,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar step1Progress,
      @NonNull ProgressBar step2Progress, @NonNull ProgressBar step3Progress,
      @NonNull ProgressBar step4Progress, @NonNull CommonTitleView titleView,
      @NonNull TextView step1Text, @NonNull TextView step2Text, @NonNull TextView step3Text,
      @NonNull TextView step4Text, @NonNull TextView tipsText, @NonNull TextView wifiNameText,
      @NonNull LayoutWifiErrorBinding wifiErrorLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.deviceImage = deviceImage;
    this.step1Image = step1Image;
    this.step2Image = step2Image;
    this.step3Image = step3Image;
    this.step4Image = step4Image;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
    this.step3Layout = step3Layout;
    this.step4Layout = step4Layout;
    this.scrollView = scrollView;
    this.step1Progress = step1Progress;
    this.step2Progress = step2Progress;
    this.step3Progress = step3Progress;
    this.step4Progress = step4Progress;
    this.titleView = titleView;
    this.step1Text = step1Text;
    this.step2Text = step2Text;
    this.step3Text = step3Text;
    this.step4Text = step4Text;
    this.tipsText = tipsText;
    this.wifiNameText = wifiNameText;
    this.wifiErrorLayout = wifiErrorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind; every view found below, including the
    // wifi_error include, was looked up beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must install getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the inflater returns the root of the connect
    // layout. That root is attached below only when asked, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in this fixed order, which follows the id names alphabetically from btn_next
    // to wifi_error. When several ids are missing, the first one in this order is the one
    // reported.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView deviceImage = rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.iv_step1;
      ImageView step1Image = rootView.findViewById(id);
      if (step1Image == null) {
        break missingId;
      }

      id = R.id.iv_step2;
      ImageView step2Image = rootView.findViewById(id);
      if (step2Image == null) {
        break missingId;
      }

      id = R.id.iv_step3;
      ImageView step3Image = rootView.findViewById(id);
      if (step3Image == null) {
        break missingId;
      }

      id = R.id.iv_step4;
      ImageView step4Image = rootView.findViewById(id);
      if (step4Image == null) {
        break missingId;
      }

      id = R.id.ll_step1;
      LinearLayout step1Layout = rootView.findViewById(id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.ll_step2;
      LinearLayout step2Layout = rootView.findViewById(id);
      if (step2Layout == null) {
        break missingId;
      }

      id = R.id.ll_step3;
      LinearLayout step3Layout = rootView.findViewById(id);
      if (step3Layout == null) {
        break missingId;
      }

      id = R.id.ll_step4;
      LinearLayout step4Layout = rootView.findViewById(id);
      if (step4Layout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.pb_step1;
      ProgressBar step1Progress = rootView.findViewById(id);
      if (step1Progress == null) {
        break missingId;
      }

      id = R.id.pb_step2;
      ProgressBar step2Progress = rootView.findViewById(id);
      if (step2Progress == null) {
        break missingId;
      }

      id = R.id.pb_step3;
      ProgressBar step3Progress = rootView.findViewById(id);
      if (step3Progress == null) {
        break missingId;
      }

      id = R.id.pb_step4;
      ProgressBar step4Progress = rootView.findViewById(id);
      if (step4Progress == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView step1Text = rootView.findViewById(id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView step2Text = rootView.findViewById(id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      TextView step3Text = rootView.findViewById(id);
      if (step3Text == null) {
        break missingId;
      }

      id = R.id.tv_step4;
      TextView step4Text = rootView.findViewById(id);
      if (step4Text == null) {
        break missingId;
      }

      id = R.id.tv_tips_operation;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView wifiNameText = rootView.findViewById(id);
      if (wifiNameText == null) {
        break missingId;
      }

      // Only the root of the include is checked here; the lookups inside it belong to
      // LayoutWifiErrorBinding.bind, which is called once the root is found.
      id = R.id.wifi_error;
      View wifiError = rootView.findViewById(id);
      if (wifiError == null) {
        break missingId;
      }
      LayoutWifiErrorBinding wifiErrorLayout = LayoutWifiErrorBinding.bind(wifiError);

      // The arguments follow the constructor's parameter order exactly. The ConstraintLayout cast
      // throws ClassCastException if the layout root has another type.
      return new ActivityConnectBinding((ConstraintLayout) rootView, btnNext, deviceImage,
          step1Image, step2Image, step3Image, step4Image, step1Layout, step2Layout, step3Layout,
          step4Layout, scrollView, step1Progress, step2Progress, step3Progress, step4Progress,
          titleView, step1Text, step2Text, step3Text, step4Text, tipsText, wifiNameText,
          wifiErrorLayout);
    }
    // This is reached only by leaving the block above, with id holding the lookup that failed. A
    // missing tv_wifi_name, for example, gives a message ending in id/tv_wifi_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
