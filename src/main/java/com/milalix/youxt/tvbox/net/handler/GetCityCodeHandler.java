/*
 * Stores the response's top-level "status" string in the static SplashActivity.citycode. Callers
 * get the value through that shared field, not through the return value.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.activity.SplashActivity;
import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

public class GetCityCodeHandler extends BaseResponseHandler<String>{

	
	@Override
	public String resolveResponse(ResponseWrapper myWrapper) {
		// Stays "" on success. null means no text was parsed.
		String result = "";
		String json = parseText(myWrapper);
		if(json==null) {
			result = null;
		}else{
			try {
				 JsonObjWrapper jsonObjWrapper = new JsonObjWrapper(json);
				 SplashActivity.citycode = jsonObjWrapper.getString("status");
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
		return result;
	}

}
