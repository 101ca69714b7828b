/*
 * The player hands a render view its video size, sample aspect ratio, rotation and scaling mode,
 * and adds or removes surface callbacks on it; getView returns the Android view placed in the
 * layout.
 */
package com.dormelin.weeye.widget.media;

import android.view.View;

import androidx.annotation.NonNull;

/** A view that shows the video of an IMediaPlayer. */
public interface IRenderView {
    View getView();

    boolean shouldWaitForResize();

    void setVideoSize(int width, int height);

    void setVideoSampleAspectRatio(int num, int den);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(@NonNull IRenderCallback callback);

    void removeRenderCallback(@NonNull IRenderCallback callback);
}
