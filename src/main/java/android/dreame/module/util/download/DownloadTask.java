package android.dreame.module.util.download;

import java.io.File;

/** One file to fetch: its URL and where it is saved (folder and file name). */
public class DownloadTask {
    final String url;
    private final File file;
    /**
     * volatile, because it is written on OkHttp's thread and read from other threads.
     */
    volatile DownloadState state = DownloadState.PENDING;
    volatile okhttp3.Call call;

    public DownloadTask(String url, String folder, String fileName) {
        this.url = url;
        // The folder is created only when the download saves.
        this.file = new File(folder, fileName);
    }

    public File getFile() {
        return file;
    }

    public DownloadState getState() {
        return state;
    }
}
