/*
 * Stand-in for the Flutter embedding (io.flutter, not served here): only the members the app calls.
 */
package io.flutter.plugin.common;

import java.util.Map;

/** A method name and its arguments, as sent over a MethodChannel. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }

    /** The value under key when the arguments are a map; null when they are null. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        // Unlike Flutter, a JSONObject argument also throws here.
        throw new ClassCastException();
    }
}
