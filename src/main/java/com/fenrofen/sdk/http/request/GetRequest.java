package com.fenrofen.sdk.http.request;

import com.fenrofen.sdk.utils.HttpUtils;

import okhttp3.Request;
import okhttp3.RequestBody;

/** A GET request of the SDK's HTTP layer: the parameters go into the query string. */
public class GetRequest<T> extends BaseBodyRequest<GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
        b = "GET";
    }

    @Override
    public Request generateRequest(RequestBody requestBody) {
        // The body is ignored here: params go into the URL, and files or JSON are never sent.
        return HttpUtils.appendHeaders(m).get().url(HttpUtils.createUrlFromParams(a, params.urlParamsMap)).tag(d).build();
    }
}
