/*
 * Turns a request body into an OkHttp PUT Request, adding a Content-Length entry to m before
 * HttpUtils.appendHeaders builds from it.
 */
package com.fenrofen.sdk.http.request;

import com.fenrofen.sdk.utils.HttpUtils;
import com.fenrofen.sdk.utils.OkLogger;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;

public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
        b = "PUT";
    }

    @Override
    public Request generateRequest(RequestBody requestBody) {
        try {
            // contentLength can throw IOException; the failure is then logged, and the request is
            // still built without that entry.
            m.put("Content-Length", String.valueOf(requestBody.contentLength()));
        } catch (IOException e) {
            OkLogger.e(e);
        }
        return HttpUtils.appendHeaders(m).put(requestBody).url(a).tag(d).build();
    }

}
