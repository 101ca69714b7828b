package android.dreame.module.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request body (scheme inferred, see README): the caller's JSON object gains
 * {@code timestamp} (epoch milliseconds) and {@code sign}, the lower-case hex SHA-256 of the other
 * fields sorted by name as {@code name=value} joined with {@code &}.
 */
public class SignUtil {

    public static String sign(String json) {
        // The input must be a JSON object; anything else throws.
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        // Added before the fields are sorted, so the timestamp is part of the signed text.
        body.addProperty("timestamp", System.currentTimeMillis());
        List<String> pairs = new ArrayList<>();
        // TreeMap orders the names by plain string order, e.g. "a=1&b=x&timestamp=...".
        for (Map.Entry<String, JsonElement> field : new TreeMap<>(body.asMap()).entrySet()) {
            JsonElement value = field.getValue();
            // Strings go in without their quotes; objects and arrays go in as their JSON text.
            pairs.add(field.getKey() + "=" + (value.isJsonPrimitive() ? value.getAsString() : value.toString()));
        }
        // sign is added after hashing, so it is never part of its own input.
        body.addProperty("sign", sha256(String.join("&", pairs)));
        return body.toString();
    }

    /**
     * Same as sign().
     */
    public static String signParams(String json) {
        return sign(json);
    }

    /** Lower-case hex SHA-256 of the text's UTF-8 bytes. */
    public static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // For a byte, %x prints the unsigned value, so -1 becomes "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
