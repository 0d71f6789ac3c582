/*
 * Reads the integer status and play values from the data object of a JSON response into a
 * CheckPlayResourceResult.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.bean.CheckPlayResourceResult;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

public class CheckPlayResourceHandler extends BaseResponseHandler<CheckPlayResourceResult> {

	@Override
	public CheckPlayResourceResult resolveResponse(ResponseWrapper myWrapper) {
		String json = parseText(myWrapper);
		 // Created before parsing, and any exception is caught, not only JSONException. When data
		 // is absent or parsing fails, the caller still gets this object with the bean's default
		 // values.
		 CheckPlayResourceResult result = new CheckPlayResourceResult();
	        if (json == null) {
	            return null;
	        }
	        try {
	            JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);
	            JsonObjWrapper objWrapper = jsonObjWrapper.getJSONObject("data");
	            if (objWrapper != null) {
	                int status = objWrapper.getInt("status");
	                int play = objWrapper.getInt("play");
	                result.setStatus(status);
	                result.setPlay(play);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return result;
	}

}
