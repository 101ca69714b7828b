package android.dreame.module.util.download;

/** Where a {@link DownloadTask} stands. */
public enum DownloadState {
    /**
     * Not started yet.
     */
    PENDING,
    RUNNING,
    COMPLETED,
    FAILED,
    /**
     * Set by cancel(). No error is reported after it.
     */
    CANCELED
}
