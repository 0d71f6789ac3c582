package com.milalix.youxt.tvbox.net.handler;

import com.milalix.youxt.tvbox.utils.JsonObjWrapper;

import org.json.JSONException;

/**
 * Returns the order code only when data.status is 1; any other status, a missing data object or a
 * JSONException returns null.
 */
public class OrderHandler extends BaseResponseHandler<String> {

	@Override
	public String resolveResponse(ResponseWrapper myWrapper) {
		int status;
		String orderCode = null;
		JsonObjWrapper rootObjWrapper;
		try {
			rootObjWrapper = new JsonObjWrapper(parseText(myWrapper));
			JsonObjWrapper jsonObjWrapper = rootObjWrapper.getJSONObject("data");
			status = jsonObjWrapper != null ? jsonObjWrapper.getInt("status") : 0;
			switch (status) {
				case 1:
					orderCode = jsonObjWrapper.getString("orderCode");
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderCode;
	}
}
