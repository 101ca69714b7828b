/*
 * Wraps org.json's JSONObject so that a bad or missing value never throws to the caller. Each put
 * logs the JSONException under the runtime class name and returns this. Each typed getter logs and
 * returns a fixed fallback: null, "", 0 or false. The nested getters do no logging and rebuild the
 * value by reparsing its text. A nested object or array handed out is therefore a separate copy,
 * and changes made to it never reach this object.
 */
package com.fenrofen.sdk.json;

import com.fenrofen.sdk.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * JSONObject that logs errors instead of throwing them from its getters and put, and hands nested
 * objects and arrays out as BaseJSONObject / BaseJSONArray.
 */
public class BaseJSONObject extends JSONObject {

    public BaseJSONObject() {
        super();
    }

    public BaseJSONObject(String json) throws JSONException {
        super(json);
    }

    /**
     * Copies through the JSON text, so the new object shares no nested values with object; a null
     * object yields an empty one.
     */
    public BaseJSONObject(JSONObject object) throws JSONException {
        super(object == null ? "{}" : object.toString());
    }

    public BaseJSONObject(Map map) {
        super(map);
    }

    /**
     * Only a JSONException is caught: it is logged and the object stays as it was. Returning this
     * keeps calls chainable, e.g. new BaseJSONObject().put("a", 1).put("b", true).
     */
    @Override
    public BaseJSONObject put(String name, boolean value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return this;
    }

    /**
     * JSONObject refuses a NaN or infinite double with a JSONException, so such a value is logged
     * and the key is not written.
     */
    @Override
    public BaseJSONObject put(String name, double value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return this;
    }

    @Override
    public BaseJSONObject put(String name, int value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return this;
    }

    @Override
    public BaseJSONObject put(String name, long value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return this;
    }

    @Override
    public BaseJSONObject put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return this;
    }

    /**
     * With a null name or a null value, JSONObject's putOpt writes nothing, so the call leaves the
     * object unchanged.
     */
    @Override
    public BaseJSONObject putOpt(String name, Object value) {
        try {
            super.putOpt(name, value);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return this;
    }

    /**
     * A missing key is a JSONException in JSONObject.get; here it is logged and null is returned.
     * An explicit JSON null comes back as JSONObject.NULL, not null.
     */
    @Override
    public Object get(String name) {
        try {
            return super.get(name);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return null;
    }

    /**
     * Any JSONException, including a missing key, is logged and gives "", so callers cannot tell
     * an empty string from a missing one.
     */
    @Override
    public String getString(String name) {
        try {
            return super.getString(name);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return "";
    }

    /**
     * Gives 0 both when the key is missing and when the value cannot be read as a number, e.g.
     * "abc", so a real 0 looks the same; getLong and getDouble behave alike.
     */
    @Override
    public int getInt(String name) {
        try {
            return super.getInt(name);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return 0;
    }

    @Override
    public long getLong(String name) {
        try {
            return super.getLong(name);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return 0;
    }

    @Override
    public double getDouble(String name) {
        try {
            return super.getDouble(name);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return 0;
    }

    @Override
    public boolean getBoolean(String name) {
        try {
            return super.getBoolean(name);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        return false;
    }

    /**
     * Unlike the getters above, this neither throws nor logs: a missing, null or non-object value
     * gives null, and any other result is a reparsed BaseJSONObject copy.
     */
    @Override
    public JSONObject getJSONObject(String name) {
        return optBaseJSONObject(name);
    }

    @Override
    public JSONArray getJSONArray(String name) {
        return optBaseJSONArray(name);
    }

    @Override
    public BaseJSONObject optJSONObject(String name) {
        return optBaseJSONObject(name);
    }

    /** The value under name as a BaseJSONObject (a JSON text value is parsed), else null. */
    public BaseJSONObject optBaseJSONObject(String name) {
        // opt gives null for a missing key; JSONObject.NULL is checked separately because it is a
        // non-null marker for JSON null.
        Object value = opt(name);
        if (value == null || value == JSONObject.NULL) return null;
        try {
            // Reparsing toString accepts both a nested object and a string holding object text,
            // e.g. "{\"a\":1}"; a value such as 5 or an array fails to parse and gives null.
            return new BaseJSONObject(value.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    /** The value under name as a BaseJSONArray (a JSON text value is parsed), else null. */
    public BaseJSONArray optBaseJSONArray(String name) {
        Object value = opt(name);
        if (value == null || value == JSONObject.NULL) return null;
        try {
            // As above but for arrays: a nested array or a string such as "[1,2]" parses, while an
            // object or a number gives null.
            return new BaseJSONArray(value.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
