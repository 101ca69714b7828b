/*
 * Builds an okhttp POST request that carries the passed request body, where GetRequest drops the
 * body and moves its parameters into the query string.
 */
package com.fenrofen.sdk.http.request;

import com.fenrofen.sdk.utils.HttpUtils;

import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST request of the SDK's HTTP layer. */
public class PostRequest<T> extends BaseBodyRequest<PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
        b = "POST";
    }

    @Override
    public Request generateRequest(RequestBody requestBody) {
        return HttpUtils.appendHeaders(m).post(requestBody).url(a).tag(d).build();
    }
}
