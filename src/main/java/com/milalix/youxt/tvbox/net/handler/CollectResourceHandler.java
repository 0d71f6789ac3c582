/*
 * Reads status strings from the data array of a JSON response and keeps the last one.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

public class CollectResourceHandler extends BaseResponseHandler<String> {

    @Override
    public String resolveResponse(ResponseWrapper myWrapper) {
        String result = "";

        String json = parseText(myWrapper);

        if (json == null) {
            return null;
        }
        try {
            JsonObjWrapper jobj = new JsonObjWrapper(json);
            JsonArrayWrapper jsonArrayWrapper = jobj.getJSONArray("data");
            if (jsonArrayWrapper != null) {
                for (int i = 0; i < jsonArrayWrapper.length(); i++) {
                    JsonObjWrapper objWrapper = jsonArrayWrapper.getJSONObject(i);
                    // Each entry overwrites result, so only the final status is returned; an empty
                    // or absent array, or a JSONException, leaves "".
                    result = objWrapper.getString("status");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

}
