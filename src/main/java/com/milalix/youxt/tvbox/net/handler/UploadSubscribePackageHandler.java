/*
 * Reads the result of uploading a subscription package. It logs the raw body under the tag "MM"
 * and returns an UploadSubscribeResult only when data.status is 1; in every other case it returns
 * null.
 */
package com.milalix.youxt.tvbox.net.handler;

import android.util.Log;

import com.milalix.youxt.tvbox.bean.UploadSubscribeResult;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

public class UploadSubscribePackageHandler extends BaseResponseHandler<UploadSubscribeResult> {
    @Override
    public UploadSubscribeResult resolveResponse(ResponseWrapper myWrapper) {
        UploadSubscribeResult result;
        String json = parseText(myWrapper);
        Log.d("MM", "UploadSubscribePackagesHandler " + json);
        if(json == null){
            result = null;
        }else {
            try {
                JsonObjWrapper mainJsonOBj = new JsonObjWrapper(json);
                JsonObjWrapper dateJsonObj = mainJsonOBj.getJSONObject("data");
                int status = dateJsonObj.getInt("status");
                // Only status 1 counts as success, and any other value, such as 0, gives null, so
                // callers see the same result as for a missing body.
                if(status == 1){
                    String message = dateJsonObj.getString("message");
                    result = new UploadSubscribeResult(message, status);
                }else{
                    result = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure also gives null, and it writes an error log entry containing the
                // exception message.
                result = null;
                Log.e("MM", "GetSubscribePackagesHandler数据解析错误:" + e.getMessage());
            }
        }
        return result;
    }
}
