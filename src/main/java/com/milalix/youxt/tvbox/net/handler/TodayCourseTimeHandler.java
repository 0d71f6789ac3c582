/*
 * Collects the "time" string of each element in the response's "data" array, in order. A null body
 * gives null, and an absent array gives an empty list.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.utils.JsonArrayWrapper;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TodayCourseTimeHandler extends BaseResponseHandler<List<String>> {
    @Override
    public List<String> resolveResponse(ResponseWrapper myWrapper) {
        List<String> timeList;
        timeList = new ArrayList<String>();
        String result = parseText(myWrapper);
        if (result == null) {
            timeList = null;
        } else {
            try {
                JsonObjWrapper mainJSON = new JsonObjWrapper(result);
                JsonArrayWrapper timeArray = mainJSON.getJSONArray("data");
                if (timeArray != null) {
                    for (int i = 0; i < timeArray.length(); i++) {
                        JsonObjWrapper tempJSON = timeArray.getJSONObject(i);
                        // Each element must be an object, and its "time" value is kept as text, so
                        // data [{"time":"a"},{"time":"b"}] gives ["a","b"].
                        String time = tempJSON.getString("time");
                        timeList.add(time);
                    }
                }

            } catch (JSONException e) {
                // On a JSONException the times collected so far are returned.
                e.printStackTrace();
            }

        }
        return timeList;
    }
}
