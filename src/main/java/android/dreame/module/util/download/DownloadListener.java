package android.dreame.module.util.download;

import androidx.annotation.NonNull;

/** Hears a download's progress; every call comes on the download's worker thread. */
public interface DownloadListener {

    /**
     * Called once the request has been created, before any data arrives.
     */
    void onStarted(@NonNull DownloadTask task);

    /** {@code percent}: how much of the file has arrived, 0 to 100. */
    void onProgress(@NonNull DownloadTask task, int percent);

    /**
     * state is the state the task has moved to.
     */
    void onError(@NonNull DownloadTask task, @NonNull DownloadState state, @NonNull Exception exception);

    /**
     * Called after the whole file is written and closed.
     */
    void onCompleted(@NonNull DownloadTask task);
}
