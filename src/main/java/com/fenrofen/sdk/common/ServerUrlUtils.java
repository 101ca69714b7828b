package com.fenrofen.sdk.common;

/** Helpers for the SDK's request paths. */
public class ServerUrlUtils {

    /** The path that a request is signed with: the url without its query string. */
    public static String getRealUrl(String url) {
        if (url == null) return null;
        // Only the first '?' counts: "a/b?x=1" gives "a/b", and a url with no '?' comes back
        // unchanged.
        int query = url.indexOf('?');
        return query >= 0 ? url.substring(0, query) : url;
    }
}
