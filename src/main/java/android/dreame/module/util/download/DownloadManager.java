/*
 * start marks the task RUNNING, stores its OkHttp call on the task and queues it. The callback
 * streams the body into the task's file, then sets COMPLETED or routes the IOException through
 * fail. cancel sets CANCELED and cancels the stored call, and fail checks that state. One shared
 * client serves all tasks.
 */
package android.dreame.module.util.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches files over HTTP into their task's folder, reporting start, progress (percent of the
 * announced length), completion or the error to the listener from OkHttp's worker thread.
 */
public final class DownloadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DownloadManager() {
    }

    public static void start(DownloadTask task, DownloadListener listener) {
        task.state = DownloadState.RUNNING;
        Call call = CLIENT.newCall(new Request.Builder().url(task.url).build());
        task.call = call;
        // onStarted runs on the caller's thread before the request is queued.
        listener.onStarted(task);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(task, listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body in try-with-resources releases the connection on both success
                // and failure.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // A non-2xx answer becomes an IOException so it takes the same fail path
                        // as network errors.
                        throw new IOException("HTTP " + response.code() + " for " + task.url);
                    }
                    save(task, body, listener);
                    task.state = DownloadState.COMPLETED;
                    listener.onCompleted(task);
                } catch (IOException e) {
                    fail(task, listener, e);
                }
            }
        });
    }

    public static void cancel(DownloadTask task) {
        task.state = DownloadState.CANCELED;
        Call call = task.call;
        if (call != null) {
            call.cancel();
        }
    }

    private static void save(DownloadTask task, ResponseBody body, DownloadListener listener) throws IOException {
        File file = task.getFile();
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        // contentLength is -1 when no length is announced, and then no progress is reported at
        // all.
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // Example: 30,000 of 120,000 bytes gives 25. Since lastPercent starts at -1,
                    // each new integer percent is reported once, 0 included.
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        listener.onProgress(task, percent);
                    }
                }
            }
        }
    }

    private static void fail(DownloadTask task, DownloadListener listener, IOException e) {
        // A cancelled call also fails with an IOException; this return keeps a cancel from
        // reaching onError.
        if (task.state == DownloadState.CANCELED) {
            return;
        }
        task.state = DownloadState.FAILED;
        listener.onError(task, DownloadState.FAILED, e);
    }
}
