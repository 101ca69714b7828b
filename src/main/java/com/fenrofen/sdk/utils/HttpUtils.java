package com.fenrofen.sdk.utils;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Request building helpers of the SDK's HTTP layer. */
public class HttpUtils {

    /** A request builder that carries the given headers; one with an empty name is not sent. */
    public static Request.Builder appendHeaders(Map<String, String> headers) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header() replaces an earlier value under the same name. Entries with a null or
                // empty name or a null value are skipped, since OkHttp rejects an empty name.
                if (e.getKey() != null && !e.getKey().isEmpty() && e.getValue() != null) builder.header(e.getKey(), e.getValue());
            }
        }
        return builder;
    }

    /** The url with the parameters added to its query string. */
    public static String createUrlFromParams(String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException when url is not a valid http or https URL.
        HttpUrl httpUrl = HttpUrl.get(url);
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // addQueryParameter percent-encodes name and value and appends after any query already in
        // url, in the map's iteration order.
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        return builder.build().toString();
    }
}
