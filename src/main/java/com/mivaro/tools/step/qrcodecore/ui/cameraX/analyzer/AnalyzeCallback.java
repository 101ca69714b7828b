/*
 * Callback for an analyzer: onAnalyzeResult gets the bitmap with two lists of AnalysisResult,
 * onZoomPreview carries no data, and onSizeChange reports a width and height.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.analyzer;

import android.graphics.Bitmap;

import com.mivaro.tools.step.qrcodecore.ui.cameraX.analysis.AnalysisResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AnalyzeCallback {

    boolean onAnalyzeResult(@NotNull Bitmap bitmap, @NotNull List<AnalysisResult> originResult, @NotNull List<AnalysisResult> formatResult);

    void onZoomPreview();

    void onSizeChange(int width, int height);
}
