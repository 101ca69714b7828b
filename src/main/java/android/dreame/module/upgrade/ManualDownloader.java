package android.dreame.module.upgrade;

import android.content.Context;
import android.dreame.module.api.ApiHost;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a product model's manual files (e.g. its instructions.json) from the app's server,
 * GET {ApiHost.baseUrl()}/mivaro-resource/manual/{model}/{fileName} (path inferred; the tree names
 * no host for them), keeps each in the app's files under manual/{model}/ and hands the reply to the
 * caller's callback (on OkHttp's thread) with the kept bytes as its body.
 */
public class ManualDownloader {

    private static volatile ManualDownloader instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();

    private ManualDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ManualDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ManualDownloader.class) {
                if (instance == null) {
                    instance = new ManualDownloader(context);
                }
            }
        }
        return instance;
    }

    /** The kept copy of a model's file (it may not exist yet). */
    public File getFile(String model, String fileName) {
        // For example, model "m1" and "instructions.json" give
        // <files>/manual/m1/instructions.json.
        return new File(new File(context.getFilesDir(), "manual/" + model), fileName);
    }

    public void download(String model, String fileName, Callback callback) {
        Request request = new Request.Builder()
                .url(ApiHost.baseUrl() + "/mivaro-resource/manual/" + model + "/" + fileName)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // An unsuccessful reply, or one with no body, is passed on unchanged and nothing
                // is kept on disk.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onResponse(call, response);
                    return;
                }
                ResponseBody body = response.body();
                byte[] bytes;
                try {
                    // The whole body is read into memory. Since a body can be read only once, the
                    // reply handed on is rebuilt from these bytes.
                    bytes = body.bytes();
                } catch (IOException e) {
                    callback.onFailure(call, e);
                    return;
                }
                File file = getFile(model, fileName);
                File dir = file.getParentFile();
                // Keeping the copy is best effort: if the folder cannot be made or the write
                // fails, the caller still receives the downloaded bytes.
                if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(bytes);
                    } catch (IOException e) {
                        // A half-written copy is removed so that getFile does not point at a
                        // truncated file.
                        file.delete();
                    }
                }
                // The original headers and status are kept, and the body becomes the same bytes
                // with the same content type.
                callback.onResponse(call, response.newBuilder()
                        .body(ResponseBody.create(bytes, body.contentType()))
                        .build());
            }
        });
    }
}
