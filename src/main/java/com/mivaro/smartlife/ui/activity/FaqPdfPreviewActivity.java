/*
 * Shows a product's PDF manual inside the app, fetching its address through the view model and
 * caching the file in external app storage. initData asks HelpCenterViewModel for the document
 * using the language and the model key from the intent. The answer observer either opens an
 * already cached file or starts a DownloadTask, whose listener drives the progress, error and
 * completed states. Each of these state changes sets the visibility of both the llProgress and
 * clError panels. The reload button repeats the request, and onDestroy cancels the stored
 * download.
 */
package com.mivaro.smartlife.ui.activity;

import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.util.DensityUtils;
import android.dreame.module.util.WindowUtils;
import android.dreame.module.util.download.DownloadListener;
import android.dreame.module.util.download.DownloadListenerAdapter;
import android.dreame.module.util.download.DownloadManager;
import android.dreame.module.util.download.DownloadState;
import android.dreame.module.util.download.DownloadTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.viewmodel.HelpCenterViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

public class FaqPdfPreviewActivity extends MVVMBaseActivity<HelpCenterViewModel> {

    @BindView(R.id.titleView)
    CommonTitleView titleView;

    @BindView(R.id.pdf_view)
    PDFView pdfView;

    @BindView(R.id.ll_progress)
    LinearLayout llProgress;

    @BindView(R.id.cl_error)
    ConstraintLayout clError;

    @BindView(R.id.pb_download)
    ProgressBar pbDownload;

    @BindView(R.id.tv_reload)
    TextView tvReload;

    /**
     * Kept so that the reload button can repeat the same request.
     */
    private String modelKey;
    /**
     * Null until a download is started; holds the latest started task so onDestroy can cancel it.
     */
    private DownloadTask downloadTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faq_pdf_preview;
    }

    @Override
    public void initViews() {
        String title = getIntent().getStringExtra("key_title");
        // The intent's title is inserted into the UserManualPage_page_title format string.
        titleView.setTitle(getString(R.string.UserManualPage_page_title, title));
    }

    @Override
    public void initData() {
        this.modelKey = getIntent().getStringExtra("key_model");

        // The result arrives through getAnswer(), which is handled in observeViewModel.
        viewModel.loadAnswer(DeviceTokenProvider.getLanguage(this), modelKey);
    }

    @Override
    protected void observeViewModel() {
        viewModel.getAnswer().observe(this, result -> {
            if (result.isSuccess()) {
                String pdfUrl = result.getData();

                // The file name is the text after the last slash: a URL ending in /docs/a.pdf
                // gives a.pdf. A URL without a slash gives the whole string, since lastIndexOf
                // returns -1 and -1 + 1 is 0.
                String fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/") +1);

                // Files go into a pdf folder under the app's external files directory, so a later
                // visit with the same file name finds the cached copy.
                String pdfFolderPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "pdf";

                File pdfFile = new File(pdfFolderPath + File.separator + fileName);

                // Reuse a previously downloaded, non-empty file
                if (pdfFile.exists() && pdfFile.length() != 0) {
                    showPdf(pdfFile);
                } else {
                    downloadTask =
                            new DownloadTask(
                                    pdfUrl,
                                    pdfFolderPath,
                                    fileName);

                    // Progress and outcome come back through downloadListener.
                    DownloadManager.start(downloadTask, this.downloadListener);
                }

            } else {
                // A failed lookup shows the error panel, from which the reload button retries.
                clError.setVisibility(View.VISIBLE);
                llProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each listener method touches views only inside runOnUiThread, so the download may report
     * from any thread.
     */
    private final DownloadListener downloadListener = new DownloadListenerAdapter() {

        @Override
        public void onStarted(@NonNull DownloadTask task) {
            runOnUiThread(
                    () -> {
                        llProgress.setVisibility(View.VISIBLE);

                        clError.setVisibility(View.GONE);
                    });
        }

        @Override
        public void onProgress(@NonNull DownloadTask task, int totalLength) {
            // The value handed to onProgress is set on the bar as is.
            runOnUiThread(() -> pbDownload.setProgress(totalLength));
        }

        @Override
        public void onError(@NonNull DownloadTask task, @NonNull DownloadState state, @NonNull Exception exception) {
            try {
                File downloadFile = task.getFile();

                // The file of a failed download is removed so that the exists-and-non-empty check
                // in the observer does not later open a partial file.
                if (downloadFile != null && downloadFile.exists()) {
                    downloadFile.delete();
                }
            } catch (Exception e) {
                // A cleanup failure is only logged, so the error panel below is still shown.
                Log.e("FaqPdfPreviewActivity", "onError: " + e.toString());
            }

            runOnUiThread(
                    () -> {
                        clError.setVisibility(View.VISIBLE);

                        llProgress.setVisibility(View.GONE);
                    });
        }

        @Override
        public void onCompleted(@NonNull DownloadTask task) {
            runOnUiThread(
                    () -> {
                        llProgress.setVisibility(View.GONE);
                        showPdf(task.getFile());
                    });
        }
    };

    private void showPdf(File pdfFile) {
        // FitPolicy.WIDTH scales each page to the view's width.
        pdfView.fromFile(pdfFile)
                .pageFitPolicy(FitPolicy.WIDTH)
                .load();

        // Both panels are hidden, whether the file came from the cache or from a fresh download,
        // so only the PDF is left showing.
        clError.setVisibility(View.GONE);

        llProgress.setVisibility(View.GONE);
    }

    @Override
    protected void initStatusBar() {
        WindowUtils.applyImmersive(getWindow().getDecorView());

        WindowUtils.setStatusBar(getWindow(), true, false, ContextCompat.getColor(this, R.color.common_color_white));

        // view_status_bar may be absent from the layout. When present, it is sized to the status
        // bar height so the immersive window's content starts below the status bar.
        View statusBar = findViewById(R.id.view_status_bar);

        if (statusBar != null) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = DensityUtils.getStatusBarHeight(this);
            statusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initListeners() {
        titleView.setOnButtonClickListener(
                new CommonTitleView.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                });

        ViewClickUtils.setOnClickListener(
                tvReload,
                800L,
                v -> {
                    // Reload repeats the full path: a new answer, then the cache check or a new
                    // download.
                    viewModel.loadAnswer(DeviceTokenProvider.getLanguage(this), modelKey);
                });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the most recently stored task is cancelled.
        if (downloadTask != null) {
            DownloadManager.cancel(downloadTask);
        }
    }
}
