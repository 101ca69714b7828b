/*
 * Gives typed access to the views of the activity_faq_pdf_preview layout, whose root is a
 * ConstraintLayout. The views are an error area with an image and two texts, a progress area with
 * a ProgressBar, a PDFView and a CommonTitleView. Callers get an instance through either inflate
 * overload, which inflates the layout and calls bind, or by calling bind on an existing root. bind
 * looks up the eight ids in a fixed order and builds the instance only when all are found;
 * otherwise it throws NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityFaqPdfPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView reloadText;

  private ActivityFaqPdfPreviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout errorLayout, @NonNull ImageView errorImage,
      @NonNull LinearLayout progressLayout, @NonNull ProgressBar downloadProgress,
      @NonNull PDFView pdfView, @NonNull CommonTitleView titleView, @NonNull TextView errorText,
      @NonNull TextView reloadText) {
    this.rootLayout = rootLayout;
    this.errorLayout = errorLayout;
    this.errorImage = errorImage;
    this.progressLayout = progressLayout;
    this.downloadProgress = downloadProgress;
    this.pdfView = pdfView;
    this.titleView = titleView;
    this.errorText = errorText;
    this.reloadText = reloadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFaqPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the inflated root gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false and honoured below instead, so when it is
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_faq_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqPdfPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, assigning id before each one. If cl_error and iv_error exist
    // but ll_progress does not, the break leaves id at R.id.ll_progress.
    missingId: {
      id = R.id.cl_error;
      ConstraintLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.pb_download;
      ProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView reloadText = rootView.findViewById(id);
      if (reloadText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout root
      // has another type.
      return new ActivityFaqPdfPreviewBinding((ConstraintLayout) rootView, errorLayout, errorImage,
          progressLayout, downloadProgress, pdfView, titleView, errorText, reloadText);
    }
    // getResourceName yields the full name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
