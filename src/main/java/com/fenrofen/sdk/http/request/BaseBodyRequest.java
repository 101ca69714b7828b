/*
 * Gathers the parts of one request through chained setters that each return this, cast to the
 * subclass type R, so chains keep the subclass's methods. `generateRequestBody` chooses the body
 * and a subclass's `generateRequest` turns it into an OkHttp Request. The two `execute` overloads
 * hand the request to the OkGo singleton, either as a text call or as a download.
 */
package com.fenrofen.sdk.http.request;

import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.callback.FileCallback;
import com.fenrofen.sdk.http.model.HttpParams;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One request of the SDK's HTTP layer, built by chained calls and sent by {@link OkGo}:
 * a = url, b = method, d = tag, m = headers. Parameters go up as a form body, or the JSON given
 * to {@link #upJson(String)} goes up in their place.
 */
@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest> {
    protected String a;
    protected String b = "POST";
    protected Object d;
    /**
     * Passed back with every callback so one listener can tell replies apart; stays 0 unless id()
     * is called.
     */
    protected int id;
    protected final LinkedHashMap<String, String> m = new LinkedHashMap<>();
    protected final HttpParams params = new HttpParams();
    protected String json;
    protected final LinkedHashMap<String, List<File>> files = new LinkedHashMap<>();

    public BaseBodyRequest(String url) {
        a = url;
    }

    public String getUrl() {
        return a;
    }

    public Object getTag() {
        return d;
    }

    public int getId() {
        return id;
    }

    /**
     * A later value for the same header name replaces the earlier one.
     */
    public R headers(Map<String, String> headers) {
        if (headers != null) m.putAll(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        m.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> map) {
        params.put(map);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        if (httpParams != null) params.put(httpParams.urlParamsMap);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        d = tag;
        return (R) this;
    }

    public R id(int id) {
        this.id = id;
        return (R) this;
    }

    public R addFileParams(String key, List<File> fileList) {
        // Adding the same key again replaces its whole file list; a null key or list is ignored.
        if (key != null && fileList != null) files.put(key, fileList);
        return (R) this;
    }

    /**
     * The JSONObject is turned into text at once, so later changes to it are not sent.
     */
    public R upJson(JSONObject json) {
        return upJson(json.toString());
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    /**
     * JSON wins first, then multipart when any file was added, else a form. Once upJson is called,
     * params and files are not sent. For example, params {k=1} plus one file give a multipart body
     * with field k and then the file part; the same params without files give the form body k=1.
     */
    public RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Plain parameters are written before any file part.
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) multipart.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, List<File>> e : files.entrySet()) {
                for (File file : e.getValue()) {
                    // Every file part uses the file's own name and the generic octet-stream type,
                    // whatever the file holds; all files of one key share that field name.
                    multipart.addFormDataPart(e.getKey(), file.getName(),
                            RequestBody.create(file, MediaType.get("application/octet-stream")));
                }
            }
            return multipart.build();
        }
        // With no parameters this yields an empty form body, not a missing one.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) form.add(e.getKey(), e.getValue());
        return form.build();
    }

    public abstract Request generateRequest(RequestBody requestBody);

    /**
     * The reply reaches the callback on the main thread through OkGo's handler.
     */
    public void execute(StringCallback callback) {
        OkGo.getInstance().execute(this, callback);
    }

    public void execute(FileCallback callback) {
        OkGo.getInstance().download(this, callback);
    }
}
