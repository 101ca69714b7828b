/*
 * Collects request parameters as strings in a LinkedHashMap, which BaseBodyRequest turns into form
 * or multipart fields in insertion order.
 */
package com.fenrofen.sdk.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters of the SDK's HTTP layer, kept in the order they are put. */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        // A null key or value is dropped without error; putting an existing key replaces its value
        // but keeps its first position.
        if (key != null && value != null) urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    /**
     * Each entry goes through the same null filter, so a map with null values adds only its
     * complete pairs.
     */
    public void put(Map<String, String> params) {
        if (params != null) for (Map.Entry<String, String> e : params.entrySet()) put(e.getKey(), e.getValue());
    }

    @Override
    public String toString() {
        return urlParamsMap.toString();
    }
}
