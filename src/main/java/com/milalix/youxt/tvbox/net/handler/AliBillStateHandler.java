/*
 * Reads the integer data.status from a JSON response body, returning -1 when a JSONException is
 * thrown before the value is read.
 */
package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

public class AliBillStateHandler extends BaseResponseHandler<Integer>{

	@Override
	public Integer resolveResponse(ResponseWrapper myWrapper) {
		int state = -1;
		try {
			JsonObjWrapper jObjWrapper = new JsonObjWrapper(parseText(myWrapper));
			JsonObjWrapper job = jObjWrapper.getJSONObject("data");
			state = job.getInt("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return state;
	}

}
