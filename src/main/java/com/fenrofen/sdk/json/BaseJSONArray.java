/*
 * Wraps org.json's JSONArray so that indexed reads and writes that would throw JSONException
 * instead log the exception message through Logger.e, tagged with the class name, and return a
 * fallback. Reads fall back to null, false, 0, NaN or the separator passed to join. Indexed puts
 * and put(double) fall back to null, so callers must check the result before chaining. Nested
 * objects come back as BaseJSONObject, built from the stored object's text, while the opt methods
 * and the other put methods only delegate to the parent.
 */
package com.fenrofen.sdk.json;

import com.fenrofen.sdk.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONArray that logs parse errors and returns fallback values instead of throwing.
 */
public class BaseJSONArray extends JSONArray {

    public BaseJSONArray() {
        super();
    }

    /**
     * Malformed text still throws here, because only the accessors swallow JSONException, so parse
     * failures reach the caller.
     */
    public BaseJSONArray(String jsonString) throws JSONException {
        super(jsonString);
    }

    /**
     * On a missing index or other error this returns null.
     */
    @Override
    public Object get(int i) {
        // A null here means the read failed, since the parent stores JSON null as JSONObject.NULL
        // rather than Java null.
        try {
            return super.get(i);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }

        return null;
    }

    @Override
    public boolean getBoolean(int i) {
        // A missing or non-boolean entry yields false without logging, so it looks the same as a
        // stored false.
        try {
            return super.getBoolean(i);
        } catch (JSONException jsonException) {
        }
        return false;
    }

    @Override
    public double getDouble(int i) {
        try {
            return super.getDouble(i);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }

        // The fallback is NaN, matching optDouble.
        return Double.NaN;
    }

    @Override
    public int getInt(int i) {
        try {
            return super.getInt(i);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }

        // The fallback is 0, matching optInt.
        return 0;
    }

    @Override
    public JSONArray getJSONArray(int i) {
        // The nested array is returned as stored, not wrapped, so unless it was put in as a
        // BaseJSONArray its own getters still throw.
        try {
            return super.getJSONArray(i);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }
        return null;
    }

    @Override
    public BaseJSONObject getJSONObject(int i) {
        // Re-parses the nested object's toString text into a BaseJSONObject so that its getters
        // also use fallbacks; a missing or non-object entry logs and yields null.
        try {
            return new BaseJSONObject(super.getJSONObject(i).toString());
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }
        return null;
    }

    @Override
    public long getLong(int i) {
        try {
            return super.getLong(i);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }

        // The fallback is 0, matching optLong and getInt.
        return 0L;
    }

    @Override
    public String getString(int i) {
        try {
            return super.getString(i);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }
        return null;
    }

    @Override
    public String join(String s) {
        // On failure the separator itself is returned, so join(",") gives "," rather than an empty
        // or partial string.
        try {
            return super.join(s);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }
        return s;
    }

    @Override
    public boolean optBoolean(int i) {
        // The opt methods below only delegate: they declare no JSONException and return the
        // parent's defaults, so there is nothing to log.
        return super.optBoolean(i);
    }

    @Override
    public boolean optBoolean(int i, boolean b) {
        return super.optBoolean(i, b);
    }

    @Override
    public double optDouble(int i) {
        return super.optDouble(i);
    }

    @Override
    public double optDouble(int i, double v) {
        return super.optDouble(i, v);
    }

    @Override
    public int optInt(int i) {
        return super.optInt(i);
    }

    @Override
    public int optInt(int i, int i1) {
        return super.optInt(i, i1);
    }

    @Override
    public long optLong(int i) {
        return super.optLong(i);
    }

    @Override
    public long optLong(int i, long l) {
        return super.optLong(i, l);
    }

    @Override
    public String optString(int i) {
        return super.optString(i);
    }

    @Override
    public String optString(int i, String defaultStr) {
        return super.optString(i, defaultStr);
    }

    @Override
    public JSONArray put(boolean b) {
        // put(boolean), put(int), put(long) and put(Object) append and return whatever the parent
        // returns, with no fallback to null.
        return super.put(b);
    }

    @Override
    public JSONArray put(double v) {
        // The parent rejects non-finite numbers such as NaN; this then logs and returns null
        // instead of the array.
        try {
            return super.put(v);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }
        return null;
    }

    @Override
    public JSONArray put(int i) {
        return super.put(i);
    }

    @Override
    public JSONArray put(long l) {
        return super.put(l);
    }

    @Override
    public JSONArray put(Object o) {
        return super.put(o);
    }

    @Override
    public JSONArray put(int i, boolean b) {
        // Indexed puts fail on a negative index and then return null; an index past the end is
        // padded by the parent instead of failing.
        try {
            return super.put(i, b);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }

        return null;
    }

    @Override
    public JSONArray put(int i, double v) {
        try {
            return super.put(i, v);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }
        return null;
    }

    @Override
    public JSONArray put(int i, int i1) {
        try {
            return super.put(i, i1);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }
        return null;
    }

    @Override
    public JSONArray put(int i, long l) {
        try {
            return super.put(i, l);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }
        return null;
    }

    @Override
    public JSONArray put(int i, Object o) {
        try {
            return super.put(i, o);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public boolean isNull(int i) {
        return super.isNull(i);
    }

    @Override
    public int length() {
        return super.length();
    }

    @Override
    public Object opt(int i) {
        return super.opt(i);
    }


    @Override
    public JSONArray optJSONArray(int i) {
        return super.optJSONArray(i);
    }

    @Override
    public BaseJSONObject optJSONObject(int i) {
        // Checks through the parent first, so a missing or non-object entry gives null without the
        // log line that getJSONObject would write, then wraps the entry through getJSONObject.
        return super.optJSONObject(i) == null ? null : getJSONObject(i);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public String toString(int i) {
        // Pretty-prints with the given indent; a failure logs and returns null, unlike toString(),
        // which needs no try.
        try {
            return super.toString(i);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }

        return null;
    }

    @Override
    public JSONObject toJSONObject(JSONArray jsonArray) {
        // Pairs each name in jsonArray with the value at the same index; null comes back on
        // failure and, from the parent, when either array is empty.
        try {
            return super.toJSONObject(jsonArray);
        } catch (JSONException jsonException) {
            Logger.e(getClass().getName(), jsonException.getMessage());
        }
        return null;
    }
}
