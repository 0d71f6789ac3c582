/*
 * Wraps an org.json JSONObject so key lookups log a warning and return a fallback instead of
 * throwing JSONException. The fallbacks are -1 for numbers, false for booleans, and null for
 * strings and nested values. Nested arrays and objects are returned wrapped in JsonArrayWrapper or
 * JsonObjWrapper, so chained lookups behave the same way.
 */
package com.milalix.youxt.tvbox.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjWrapper {

    private static final String TAG = "JsonWrapper";

    private JSONObject obj = null;

    public JsonObjWrapper(JSONObject obj) {
        this.obj = obj;
    }

    /**
     * Unlike the getters, this constructor lets a parse failure propagate to the caller as
     * JSONException.
     */
    public JsonObjWrapper(String jsonString) throws JSONException {

        this.obj = new JSONObject(jsonString);
    }


    /**
     * isNull is true both for a missing key and for an explicit JSON null. Both cases therefore
     * log a warning and give null without reaching getString.
     */
    public String getString(String key) {
        String value = null;
        try {
            if (!obj.isNull(key)) {
                value = obj.getString(key);
            } else {
                Log.w(TAG, "'" + key + "' is null");
            }

        } catch (JSONException e) {
            Log.w(TAG, "getString error", e);
        }

        return value;
    }

    /**
     * org.json coerces here: a numeric string such as "12" gives 12, and 3.7 is truncated to 3. A
     * missing key or a non-numeric value logs a warning and gives -1, which looks the same as a
     * stored -1.
     */
    public int getInt(String key) {

        int value = -1;
        try {

            value = obj.getInt(key);


        } catch (JSONException e) {
            Log.w(TAG, "getInt error", e);
        }

        return value;
    }

    public long getLong(String key) {

        long value = -1;
        try {

            value = obj.getLong(key);


        } catch (JSONException e) {
            Log.w(TAG, "getLong error", e);
        }

        return value;
    }

    public boolean getBoolean(String key) {

        boolean value = false;
        try {

            value = obj.getBoolean(key);


        } catch (JSONException e) {
            Log.w(TAG, "getBoolean error", e);
        }

        return value;
    }

    /**
     * The -1 fallback cannot be told apart from a stored -1.0.
     */
    public double getDouble(String key) {

        double value = -1;
        try {

            value = obj.getDouble(key);


        } catch (JSONException e) {
            Log.w(TAG, "getDouble error", e);
        }

        return value;
    }

    public JsonArrayWrapper getJSONArray(String key) {

        JSONArray array = null;

        try {
            array = obj.getJSONArray(key);
            if (array != null) {
                return new JsonArrayWrapper(array);
            }
        } catch (JSONException e) {
            Log.w(TAG, "getJSONArray error", e);
        }

        return null;
    }

    /**
     * Gives null when the key is missing or its value is not an object.
     */
    public JsonObjWrapper getJSONObject(String key) {

        JSONObject object = null;

        try {
            object = obj.getJSONObject(key);
            if (object != null) {
                return new JsonObjWrapper(object);
            }
        } catch (JSONException e) {
            Log.w(TAG, "getJSONArray error", e);
        }

        return null;
    }
}
