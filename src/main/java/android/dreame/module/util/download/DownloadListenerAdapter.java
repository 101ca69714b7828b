/*
 * Every override has an empty body, so a subclass implements only the callbacks it needs. Any it
 * leaves out are dropped without effect.
 */
package android.dreame.module.util.download;

import androidx.annotation.NonNull;

/** A {@link DownloadListener} that ignores every call; override the ones wanted. */
public class DownloadListenerAdapter implements DownloadListener {

    @Override
    public void onStarted(@NonNull DownloadTask task) {
    }

    @Override
    public void onProgress(@NonNull DownloadTask task, int percent) {
    }

    /**
     * Errors vanish here unless a subclass overrides this method.
     */
    @Override
    public void onError(@NonNull DownloadTask task, @NonNull DownloadState state, @NonNull Exception exception) {
    }

    @Override
    public void onCompleted(@NonNull DownloadTask task) {
    }
}
