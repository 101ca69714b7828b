package android.dreame.module.util;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Puts a file to the upload address the server issued for it (the {@code uploadUrl} of
 * {@code GET /mivaro-resource/upload/url}); the file is then readable at that answer's {@code url}.
 * Blocking: call it off the main thread.
 */
public final class UploadUtils {

    /**
     * One client for all uploads, so they share OkHttp's connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private UploadUtils() {
    }

    /** PUT of the file's bytes, typed by the file name; the caller reads isSuccessful(). */
    public static Response uploadFile(String uploadUrl, String fileName, File file) throws IOException {
        // The type comes from the name's extension, or "application/octet-stream" when the
        // extension is unknown.
        String type = URLConnection.guessContentTypeFromName(fileName);
        // The file is read when the request is sent, not here.
        RequestBody body = RequestBody.create(file, MediaType.parse(type == null ? "application/octet-stream" : type));
        // execute() blocks until the server answers.
        try (Response response = CLIENT.newCall(new Request.Builder().url(uploadUrl).put(body).build()).execute()) {
            return response;
        }
    }
}
