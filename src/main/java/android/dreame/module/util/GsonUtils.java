package android.dreame.module.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/** JSON through one shared Gson. */
public final class GsonUtils {

    /**
     * Gson is thread-safe, so one instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        // A null or empty text gives null.
        return GSON.fromJson(json, type);
    }

    /** A JSON array of {@code itemClass} objects. */
    public static <T> List<T> parseLists(String json, Class<T> itemClass) {
        // The parameterized type keeps items as itemClass; without it, Gson would build maps for
        // them.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, itemClass).getType());
    }

    /** A JSON object whose values are {@code valueClass}, keyed by name in the object's order. */
    public static <V> Map<String, V> parseMaps(String json, Class<V> valueClass) {
        return GSON.fromJson(json, TypeToken.getParameterized(Map.class, String.class, valueClass).getType());
    }
}
