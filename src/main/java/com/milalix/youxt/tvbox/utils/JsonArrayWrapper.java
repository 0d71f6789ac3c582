/*
 * Wraps an org.json JSONArray so index lookups never throw JSONException. Each getter logs a
 * warning and returns a fallback instead: -1 for numbers, false for booleans, and null for strings
 * and nested values. Nested arrays and objects come back wrapped again, so chained lookups keep
 * the same behaviour.
 */
package com.milalix.youxt.tvbox.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayWrapper {

    private static final String TAG = "JsonArrayWrapper";

    private JSONArray array = null;
    public JsonArrayWrapper(JSONArray array) {
        this.array = array;
    }


    /**
     * Reads the value first and then checks isNull. A JSON null element, which getString turns
     * into text, therefore comes back as Java null. An out-of-range index also gives null.
     */
    public String getString(int index) {
        String value = null;
        try {

            value = array.getString(index);
            if (array.isNull(index)) {
                value = null;
            }


        } catch (JSONException e) {
            Log.w(TAG, "getString error", e);
        }

        return value;
    }

    /**
     * A stored -1 and a failed lookup both yield -1, so callers cannot tell them apart from the
     * result alone.
     */
    public int getInt(int index) {

        int value = -1;
        try {

            value = array.getInt(index);


        } catch (JSONException e) {
            Log.w(TAG, "getInt error", e);
        }

        return value;
    }

    public long getLong(int index) {

        long value = -1;
        try {

            value = array.getLong(index);


        } catch (JSONException e) {
            Log.w(TAG, "getLong error", e);
        }

        return value;
    }

    public boolean getBoolean(int index) {

        boolean value = false;
        try {

            value = array.getBoolean(index);


        } catch (JSONException e) {
            Log.w(TAG, "getBoolean error", e);
        }

        return value;
    }


    /**
     * Gives null when the index is out of range or the element is not an array.
     */
    public JsonArrayWrapper getJSONArray(int index) {

        JSONArray t_arr_object = null;

        try {
            t_arr_object = array.getJSONArray(index);
            if (t_arr_object != null) {
                return new JsonArrayWrapper(t_arr_object);
            }
        } catch (JSONException e) {
            Log.w(TAG, "getJSONArray error", e);
        }

        return null;
    }

    public JsonObjWrapper getJSONObject(int index) {

        JSONObject t_object = null;

        try {
            t_object = array.getJSONObject(index);
            if (t_object != null) {
                return new JsonObjWrapper(t_object);
            }
        } catch (JSONException e) {
            Log.w(TAG, "getJSONArray error", e);
        }

        return null;
    }


    /**
     * Returns the number of values in this array.
     */
    public int length() {

        return array.length();
    }
}
