/*
 * Shared Gson entry points that reuse one instance, which is possible because Gson is thread-safe;
 * that instance leaves null fields out when writing.
 */
package com.fenrofen.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** One shared Gson for the SDK's beans. */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }

    /** The object as JSON, with null fields written out when serializeNulls is set. */
    public static String toJson(Object object, boolean serializeNulls) {
        // With serializeNulls a new Gson is built on every call, so null fields appear in the
        // output as "name":null.
        return serializeNulls ? new GsonBuilder().serializeNulls().create().toJson(object) : GSON.toJson(object);
    }

    /**
     * Gson returns null for null or empty json and throws JsonSyntaxException for malformed text,
     * and the same holds for the overloads below.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
