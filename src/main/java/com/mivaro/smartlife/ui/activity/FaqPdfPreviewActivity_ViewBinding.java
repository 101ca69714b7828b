/*
 * Connects the six views that FaqPdfPreviewActivity shows (title, PDF viewer, progress and error
 * panels, progress bar and reload text) to its fields, using a given root or the window's decor
 * view. unbind drops the stored target first, so a repeated call fails, and then nulls every field
 * it set.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.github.barteksc.pdfviewer.PDFView;

public class FaqPdfPreviewActivity_ViewBinding implements Unbinder {
  private FaqPdfPreviewActivity target;

  @UiThread
  public FaqPdfPreviewActivity_ViewBinding(FaqPdfPreviewActivity target) {
    // The decor view is used as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqPdfPreviewActivity_ViewBinding(FaqPdfPreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if a view is missing or has another
    // type, so every id here must exist in the layout.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.clError = Utils.findRequiredViewAsType(source, R.id.cl_error, "field 'clError'", ConstraintLayout.class);
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDownload'", ProgressBar.class);
    target.tvReload = Utils.findRequiredViewAsType(source, R.id.tv_reload, "field 'tvReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqPdfPreviewActivity target = this.target;
    // The target is cleared before the fields, so any second call is rejected with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.pdfView = null;
    target.llProgress = null;
    target.clError = null;
    target.pbDownload = null;
    target.tvReload = null;
  }
}
